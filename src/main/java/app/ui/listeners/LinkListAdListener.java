package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityLinkToVideoDownload;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ignores the ad status and posts OpenVideoUrlsRunnable to the UI thread. The list reference is
 * passed on as is.
 */
public final class LinkListAdListener implements AdsListnerInterface {
    public final ActivityLinkToVideoDownload activity;
    public final CopyOnWriteArrayList listeners;

    @Override
    public final void onAdstatus(int status) {
        ActivityLinkToVideoDownload activity = this.activity;
        CopyOnWriteArrayList listeners = this.listeners;
        activity.runOnUiThread(new OpenVideoUrlsRunnable(activity, listeners));
    }

    public LinkListAdListener(ActivityLinkToVideoDownload activity, CopyOnWriteArrayList listeners) {
        this.activity = activity;
        this.listeners = listeners;
    }
}
