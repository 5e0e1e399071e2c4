/*
 * Pull-to-refresh handler that shows the spinner and, when offline, hides it and resets load-more
 * state at once; online or not, it then posts a reload task to a Handler.
 */
package app.wallpaper.listeners;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.FragmentWallPaperList;

public final class WallPaperListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FragmentWallPaperList fragment;

    public WallPaperListRefreshListener(FragmentWallPaperList fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.swipeRefreshLayout.setRefreshing(true);
        // Offline, the spinner is cleared here because the posted task will also find no network
        // and only reset load-more.
        if (!UtilsClass.isNetworkAvailable(fragment.getActivity())) {
            fragment.swipeRefreshLayout.setRefreshing(false);
            fragment.resetLoadMore();
        }
        // Posting defers the reload until after this callback returns.
        new Handler().post(new WallPaperListReloadTask(fragment));
    }
}
