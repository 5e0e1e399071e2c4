package app.wallpaper.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.AdapterWallpaperList;

public final class WallpaperRowClickListener implements View.OnClickListener {
    public final AdapterWallpaperList adapter;
    public final RecyclerView.ViewHolder viewHolder;

    public WallpaperRowClickListener(AdapterWallpaperList adapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        AdapterWallpaperList.OnItemClickListener onItemClickListener = adapter.itemClickListener;
        // Only WallPaperListItemClickHandler is accepted here. The position may be -1, which the
        // handler drops, and an ad count of 0 makes it show an ad.
        if (onItemClickListener != null) {
            ((WallPaperListItemClickHandler) onItemClickListener).onItemClick(viewHolder.getAdapterPosition(), 0, "");
        }
    }
}
