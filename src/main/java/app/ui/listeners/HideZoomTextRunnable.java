/*
 * Hides the player activity's zoomText label. The field is read at run time, so it acts on
 * whatever view the activity holds then. It touches a view and so must run on the main thread.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

public final class HideZoomTextRunnable implements Runnable {
    public final ActivityVideoPlayForDownloadvid activity;

    @Override
    public final void run() {
        // GONE, so the zoom label also gives up its layout space.
        activity.zoomText.setVisibility(View.GONE);
    }

    public HideZoomTextRunnable(ActivityVideoPlayForDownloadvid activity) {
        this.activity = activity;
    }
}
