/*
 * Hides a view later, but only while the player activity is not finishing; the hide is wrapped in
 * a HideViewRunnable and handed to runOnUiThread, so run may be called from any thread.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

/** Runnable to hide view on UI thread unless the activity is finishing */
public final class DelayedHideViewRunnable implements Runnable {
    public final ActivityVideoPlayForDownloadvid activity;
    public final View view;
    public DelayedHideViewRunnable(ActivityVideoPlayForDownloadvid activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    @Override
    public void run() {
        if (!activity.isFinishing()) activity.runOnUiThread(new HideViewRunnable(view));
    }
}
