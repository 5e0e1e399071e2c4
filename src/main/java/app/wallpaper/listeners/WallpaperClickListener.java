/*
 * Forwards a tap on a wallpaper list row to the adapter's itemClickListener, cast to
 * WallPaperListItemClickHandler. onItemClick receives the holder's position at click time, 0 and
 * an empty string.
 */
package app.wallpaper.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.AdapterWallpaperList;

/**
 * Click on a wallpaper row, its card or its image: opens that wallpaper.
 */
public final class WallpaperClickListener implements View.OnClickListener {
    public final AdapterWallpaperList adapter;
    /**
     * Holder of the tapped row. Its adapter position is read at click time, so it follows moves
     * made after binding.
     */
    public final RecyclerView.ViewHolder viewHolder;

    public WallpaperClickListener(AdapterWallpaperList adapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        AdapterWallpaperList.OnItemClickListener onItemClickListener = adapter.itemClickListener;
        // A listener other than WallPaperListItemClickHandler throws ClassCastException here. The
        // ad count is always 0, so each valid click shows an ad; a -1 position is ignored.
        if (onItemClickListener != null) {
            ((WallPaperListItemClickHandler) onItemClickListener).onItemClick(viewHolder.getAdapterPosition(), 0, "");
        }
    }
}
