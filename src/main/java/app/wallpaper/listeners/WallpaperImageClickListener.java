package app.wallpaper.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.AdapterWallpaperList;

public final class WallpaperImageClickListener implements View.OnClickListener {
    public final AdapterWallpaperList adapter;
    public final RecyclerView.ViewHolder viewHolder;

    public WallpaperImageClickListener(AdapterWallpaperList adapter2, RecyclerView.ViewHolder viewHolder2) {
        this.adapter = adapter2;
        this.viewHolder = viewHolder2;
    }

    @Override
    public final void onClick(View view) {
        AdapterWallpaperList adapter2 = this.adapter;
        RecyclerView.ViewHolder viewHolder2 = this.viewHolder;
        AdapterWallpaperList.OnItemClickListener onItemClickListener = adapter2.itemClickListener;
        // The listener must be a WallPaperListItemClickHandler or the cast throws. Passing 0 ads
        // shows an ad before opening, and a -1 position is ignored.
        if (onItemClickListener != null) {
            ((WallPaperListItemClickHandler) onItemClickListener).onItemClick(viewHolder2.getAdapterPosition(), 0, "");
        }
    }
}
