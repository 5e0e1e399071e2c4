/*
 * Closes the finished-downloads screen when the ad callback reports back, whatever status it
 * carries.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideosFinishedDownload;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;

public final class CloseDownloadsAdListener implements AdsListnerInterface {
    public final ActivityVideosFinishedDownload activity;

    public CloseDownloadsAdListener(ActivityVideosFinishedDownload activity) {
        this.activity = activity;
    }

    @Override
    public void onAdstatus(int status) {
        // runOnUiThread runs finish at once when already on the UI thread, or posts it there from
        // any other thread.
        activity.runOnUiThread(activity::finish);
    }
}
