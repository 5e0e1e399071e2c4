/*
 * Starts a new LoadSavedFilesTask on the WatsSavedData fragment, but only while the network is
 * reported available. SwipeRefreshListener posts it after each pull-to-refresh.
 */
package app.ui.listeners.status;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.WatsSavedData;

public final class RefreshTaskRunnable
        implements Runnable {

    public final WatsSavedData fragment;

    public RefreshTaskRunnable(
            WatsSavedData fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        if (UtilsClass.isNetworkAvailable(fragment.getActivity())) {

            // It is built through fragment.new, so each run makes a new inner task bound to this
            // fragment.
            WatsSavedData.LoadSavedFilesTask task =
                    fragment.new LoadSavedFilesTask();

            task.execute();
        }
    }
}
