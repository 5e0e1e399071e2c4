/*
 * Runnable that tells the list adapter a row was added at the end of items and then scrolls the
 * list.
 */
package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.FragmentWallPaperList;

public final class WallPaperListInsertScroll implements Runnable {
    public final FragmentWallPaperList fragment;

    public WallPaperListInsertScroll(FragmentWallPaperList fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.adapter.notifyItemInserted(fragment.items.size());
        // loadMorePosition is read when this runs, so it must be set before the runnable executes.
        fragment.recyclerView.scrollToPosition(fragment.loadMorePosition);
    }
}
