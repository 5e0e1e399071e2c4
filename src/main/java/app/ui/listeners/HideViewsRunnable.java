package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

/**
 * Hides the system UI and the two given views, unless the Activity is finishing.
 */
public final class HideViewsRunnable implements Runnable {

    /** The hosting Activity. */
    public final ActivityVideoPlayForDownloadvid activity;

    /** The player control strip. */
    public final View controlsView;

    /** The overlay behind the controls. */
    public final View overlayView;

    /**
     * Both views are hidden together with the system UI when run.
     */
    public HideViewsRunnable(ActivityVideoPlayForDownloadvid activity, View controlsView, View overlayView) {
        this.activity = activity;
        this.controlsView = controlsView;
        this.overlayView = overlayView;
    }

    @Override
    public void run() {
        // Once the activity is finishing, nothing is touched, neither the system UI nor the views.
        if (activity.isFinishing()) return;
        activity.hideSystemUi();
        controlsView.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
    }
}
