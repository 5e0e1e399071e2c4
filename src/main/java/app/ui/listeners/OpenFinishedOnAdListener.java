/*
 * Links an ad result on the dashboard to OpenFinishedRunnable, which is built with the same
 * activity and run on its UI thread.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/** Ad listener that runs a dashboard action on the UI thread */

public final class OpenFinishedOnAdListener implements AdsListnerInterface {
    /**
     * Used both to post and to build the runnable. It stays referenced as long as the listener
     * does.
     */
    public final MainDashBoardActivity activity;

    public OpenFinishedOnAdListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdstatus(int status) {
        // status is ignored, and the action runs for every report. It is posted because the
        // callback thread isn't fixed here.
        activity.runOnUiThread(new OpenFinishedRunnable(activity));
    }
}
