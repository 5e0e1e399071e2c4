/*
 * Bridges an ad callback to FinishActivityRunnable. Whatever status arrives, a new runnable for
 * the stored VideoUrlsActivity is run on that activity's UI thread.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;

/**
 * Ad listener for VideoUrlsActivity; continues on the UI thread whatever the ad status.
 */
public final class FinishVideoUrlsOnAdListener implements AdsListnerInterface {

    /**
     * Activity used both as the runOnUiThread target and as the FinishActivityRunnable argument.
     */
    public final VideoUrlsActivity activity;

    public FinishVideoUrlsOnAdListener(VideoUrlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdstatus(final int status) {
        // status is not read; FinishActivityRunnable always runs next, posted to the UI thread
        // whatever the calling thread.
        activity.runOnUiThread(new FinishActivityRunnable(activity));
    }
}
