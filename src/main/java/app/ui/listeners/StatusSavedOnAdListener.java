/*
 * Ad callback for the player activity. Whatever status code arrives is ignored, and a
 * StatusSavedRunnable for the same activity is posted through runOnUiThread.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;

/**
 * Ad status listener that reports the saved status on the UI thread.
 */
public final class StatusSavedOnAdListener implements AdsListnerInterface {
    public final ActivityVideoPlayForDownloadvid activity;

    public StatusSavedOnAdListener(ActivityVideoPlayForDownloadvid activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdstatus(int status) {
        // runOnUiThread runs the runnable at once when the callback already arrives on the UI
        // thread, and queues it otherwise.
        activity.runOnUiThread(new StatusSavedRunnable(activity));
    }
}
