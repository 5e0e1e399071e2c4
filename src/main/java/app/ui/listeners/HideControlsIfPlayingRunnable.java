package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

/**
 * Same as {@link HideViewsRunnable} but only hides while the player is playing.
 */
public final class HideControlsIfPlayingRunnable implements Runnable {

    /** The hosting Activity. */
    public final ActivityVideoPlayForDownloadvid activity;

    /** The player control strip. */
    public final View controlsView;

    /** The overlay behind the controls. */
    public final View overlayView;

    /**
     * Like HideViewsRunnable, but it also needs a non-null player that is currently playing.
     */
    public HideControlsIfPlayingRunnable(ActivityVideoPlayForDownloadvid activity, View controlsView, View overlayView) {
        this.activity = activity;
        this.controlsView = controlsView;
        this.overlayView = overlayView;
    }

    @Override
    public void run() {
        // A finishing activity is left alone even while playing.
        if (activity.isFinishing()) return;
        // Only hide if the player is still playing.
        // If it is paused, the controls remain visible.
        if (activity.player != null && activity.player.isPlaying()) {
            activity.hideSystemUi();
            controlsView.setVisibility(View.GONE);
            overlayView.setVisibility(View.GONE);
        }
    }
}
