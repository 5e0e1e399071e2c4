/*
 * Ad callback for the link-download screen that closes the activity once the ad reports any
 * status.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityLinkToVideoDownload;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;

public final class LinkVideoAdsFinishListener implements AdsListnerInterface {
    public final ActivityLinkToVideoDownload activity;

    public LinkVideoAdsFinishListener(ActivityLinkToVideoDownload activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdstatus(int i) {
        // The status value is ignored; finish is posted to the UI thread whichever thread reports
        // the status.
        this.activity.runOnUiThread(() -> activity.finish());
    }
}
