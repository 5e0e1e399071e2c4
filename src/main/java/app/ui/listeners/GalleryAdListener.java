/*
 * Ad callback that closes the image viewer activity once the ad reports any status. It posts
 * finish to the activity's UI thread rather than calling it on the callback's thread.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.GlobalImageViewerActivity;

public final class GalleryAdListener implements AdsListnerInterface {
    public final GlobalImageViewerActivity activity;

    @Override
    public final void onAdstatus(int status) {
        GlobalImageViewerActivity activity = this.activity;
        activity.runOnUiThread(() -> activity.finish());
    }

    public GalleryAdListener(GlobalImageViewerActivity activity) {
        this.activity = activity;
    }
}
