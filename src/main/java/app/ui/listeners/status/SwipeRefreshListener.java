/*
 * Pull-to-refresh handler for the saved-files fragment: it shows the spinner, hides it again right
 * away when offline, and posts RefreshTaskRunnable to reload.
 */
package app.ui.listeners.status;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.WatsSavedData;

public final class SwipeRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {

    public final WatsSavedData fragment;

    public SwipeRefreshListener(
            WatsSavedData fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        fragment.swipeRefresh.setRefreshing(true);

        // When offline, the spinner is cleared here because RefreshTaskRunnable starts no task in
        // that case.
        if (!UtilsClass.isNetworkAvailable(fragment.getActivity())) {
            fragment.swipeRefresh.setRefreshing(false);
        }

        // new Handler() binds to the calling thread's looper, so the reload starts on a later pass
        // of the thread that called onRefresh.
        new Handler().post(
                new RefreshTaskRunnable(fragment)
        );
    }
}
