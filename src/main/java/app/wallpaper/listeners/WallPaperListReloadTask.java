package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.FragmentWallPaperList;

public final class WallPaperListReloadTask implements Runnable {
    public final FragmentWallPaperList fragment;

    public WallPaperListReloadTask(FragmentWallPaperList fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void run() {
        FragmentWallPaperList fragment2 = this.fragment;
        // Online, paging restarts from page 0 with hasMore reopened. Offline, only load-more is
        // reset, and page and hasMore stay as they were.
        if (UtilsClass.isNetworkAvailable(fragment2.getActivity())) {
            fragment2.page = 0;
            fragment2.hasMore = true;
            fragment2.loadPage();
            return;
        }
        fragment2.resetLoadMore();
    }
}
