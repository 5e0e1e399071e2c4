/*
 * Ad callback that holds the activity and its parsed links until the ad reports back, then posts a
 * StartVideoUrlsTask to the UI thread to open the video list screen.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityLinkToVideoDownload;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;

import java.util.ArrayList;

public final class LinkAdListener implements AdsListnerInterface {
    public final ActivityLinkToVideoDownload activity;
    /**
     * Passed on unchanged; StartVideoUrlsTask reads its first element, so it must not be empty.
     */
    public final ArrayList links;

    @Override
    public final void onAdstatus(int status) {
        ActivityLinkToVideoDownload activity = this.activity;
        ArrayList links = this.links;
        activity.runOnUiThread(new StartVideoUrlsTask(activity, links));
    }

    public LinkAdListener(ActivityLinkToVideoDownload activity, ArrayList links) {
        this.activity = activity;
        this.links = links;
    }
}
