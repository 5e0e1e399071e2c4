/*
 * Links an ad result to OpenTwitterRunnable, which is built with the stored dashboard and run
 * through that dashboard's runOnUiThread.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/** Ad listener that runs a dashboard action on the UI thread */
public final class OpenTwitterOnAdListener implements AdsListnerInterface {
    /**
     * Serves as both the posting target and the runnable's argument.
     */
    public final MainDashBoardActivity activity;
    public OpenTwitterOnAdListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdstatus(int status) {
        // status is ignored, and the action runs for every report. Posted so it runs on the UI
        // thread.
        activity.runOnUiThread(new OpenTwitterRunnable(activity));
    }
}
