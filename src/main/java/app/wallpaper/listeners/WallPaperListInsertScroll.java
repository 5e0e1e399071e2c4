package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.FragmentWallPaperList;

public final class WallPaperListInsertScroll implements Runnable {
    public final FragmentWallPaperList fragment;

    public WallPaperListInsertScroll(FragmentWallPaperList fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void run() {
        FragmentWallPaperList fragment2 = this.fragment;
        // Position passed is items.size(); with 20 items it reports an insert at index 20.
        fragment2.adapter.notifyItemInserted(fragment2.items.size());
        fragment2.recyclerView.scrollToPosition(fragment2.loadMorePosition);
    }
}
