package app.wallpaper.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.AdapterWallpaperList;

public final class WallpaperCardClickListener implements View.OnClickListener {
    public final AdapterWallpaperList adapter;
    public final RecyclerView.ViewHolder viewHolder;

    public WallpaperCardClickListener(AdapterWallpaperList adapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        AdapterWallpaperList.OnItemClickListener onItemClickListener = adapter.itemClickListener;
        // A listener other than WallPaperListItemClickHandler throws ClassCastException here. The
        // ad count is always 0, so each valid click shows an ad.
        if (onItemClickListener != null) {
            ((WallPaperListItemClickHandler) onItemClickListener).onItemClick(viewHolder.getAdapterPosition(), 0, "");
        }
    }
}
