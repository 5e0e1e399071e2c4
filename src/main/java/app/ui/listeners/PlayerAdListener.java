/*
 * Ad callback for the video player that finishes the activity on the UI thread as soon as the ad
 * reports, ignoring the status value.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;

public final class PlayerAdListener implements AdsListnerInterface {
    public final ActivityVideoPlayForDownloadvid activity;

    @Override
    public final void onAdstatus(int status) {
        ActivityVideoPlayForDownloadvid activity = this.activity;
        activity.runOnUiThread(() -> activity.finish());
    }

    public PlayerAdListener(ActivityVideoPlayForDownloadvid activity) {
        this.activity = activity;
    }
}
