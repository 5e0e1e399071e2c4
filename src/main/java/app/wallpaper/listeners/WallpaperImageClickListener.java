package app.wallpaper.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.AdapterWallpaperList;

public final class WallpaperImageClickListener implements View.OnClickListener {
    public final AdapterWallpaperList adapter;
    public final RecyclerView.ViewHolder viewHolder;

    public WallpaperImageClickListener(AdapterWallpaperList adapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        AdapterWallpaperList.OnItemClickListener onItemClickListener = adapter.itemClickListener;
        // The listener must be a WallPaperListItemClickHandler or the cast throws. Passing 0 ads
        // shows an ad before opening, and a -1 position is ignored.
        if (onItemClickListener != null) {
            ((WallPaperListItemClickHandler) onItemClickListener).onItemClick(viewHolder.getAdapterPosition(), 0, "");
        }
    }
}
