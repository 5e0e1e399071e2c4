package app.wallpaper.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.AdapterWallpaperList;

public final class WallpaperCardClickListener implements View.OnClickListener {
    public final AdapterWallpaperList adapter;
    public final RecyclerView.ViewHolder viewHolder;

    public WallpaperCardClickListener(AdapterWallpaperList adapter2, RecyclerView.ViewHolder viewHolder2) {
        this.adapter = adapter2;
        this.viewHolder = viewHolder2;
    }

    @Override
    public final void onClick(View view) {
        AdapterWallpaperList adapter2 = this.adapter;
        RecyclerView.ViewHolder viewHolder2 = this.viewHolder;
        AdapterWallpaperList.OnItemClickListener onItemClickListener = adapter2.itemClickListener;
        // A listener other than WallPaperListItemClickHandler throws ClassCastException here. The
        // ad count is always 0, so each valid click shows an ad.
        if (onItemClickListener != null) {
            ((WallPaperListItemClickHandler) onItemClickListener).onItemClick(viewHolder2.getAdapterPosition(), 0, "");
        }
    }
}
