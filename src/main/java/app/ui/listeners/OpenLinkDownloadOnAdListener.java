/*
 * After any ad status, runs OpenLinkDownloadRunnable for the stored dashboard on its UI thread, so
 * the step happens whether or not the ad was shown.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Ad status listener for the dashboard.
 */
public final class OpenLinkDownloadOnAdListener implements AdsListnerInterface {
    /**
     * Held for the listener's lifetime and read each time a status arrives.
     */
    public final MainDashBoardActivity activity;

    public OpenLinkDownloadOnAdListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdstatus(int status) {
        // The status is ignored: OpenLinkDownloadRunnable always follows, posted to the UI thread.
        this.activity.runOnUiThread(new OpenLinkDownloadRunnable(activity));
    }
}
