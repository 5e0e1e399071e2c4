/*
 * Ad callback that, whatever status the ad reports, posts an OpenVideoUrlsRunnable built from the
 * stored activity and links to the activity's UI thread.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityLinkToVideoDownload;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LinkListAdListener implements AdsListnerInterface {
    public final ActivityLinkToVideoDownload activity;
    /**
     * A CopyOnWriteArrayList can be iterated while other threads add to it, without a
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList links;

    @Override
    public final void onAdstatus(int status) {
        ActivityLinkToVideoDownload activity = this.activity;
        CopyOnWriteArrayList links = this.links;
        activity.runOnUiThread(new OpenVideoUrlsRunnable(activity, links));
    }

    public LinkListAdListener(ActivityLinkToVideoDownload activity, CopyOnWriteArrayList links) {
        this.activity = activity;
        this.links = links;
    }
}
