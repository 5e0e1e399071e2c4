/*
 * Ad callback for VideoUrlsActivity. It ignores the status and runs OpenFinishedDownloadsRunnable
 * for the same activity on its UI thread, whether or not the ad was shown.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;

public final class OpenFinishedDownloadsOnAdListener implements AdsListnerInterface {
    public final VideoUrlsActivity activity;

    @Override
    public final void onAdstatus(int status) {
        VideoUrlsActivity activity = this.activity;
        // A new runnable is made for each callback, so repeated reports run it again each time.
        activity.runOnUiThread(new OpenFinishedDownloadsRunnable(activity));
    }

    public OpenFinishedDownloadsOnAdListener(VideoUrlsActivity activity) {
        this.activity = activity;
    }
}
