/*
 * Runnable that restarts the wallpaper list from its first page when the network is up, or only
 * resets load-more state when it is not.
 */
package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.FragmentWallPaperList;

public final class WallPaperListReloadTask implements Runnable {
    public final FragmentWallPaperList fragment;

    public WallPaperListReloadTask(FragmentWallPaperList fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (UtilsClass.isNetworkAvailable(fragment.getActivity())) {
            // The page counter and hasMore flag are reset before loadPage is called.
            fragment.page = 0;
            fragment.hasMore = true;
            fragment.loadPage();
            return;
        }
        fragment.resetLoadMore();
    }
}
