/*
 * Delayed step of screen locking. LockScreenClickListener shows the lock icon and schedules this
 * class two seconds later. If the player activity is not finishing, it then posts
 * HideImageViewRunnable to hide the icon.
 */
package app.ui.listeners;

import android.widget.ImageView;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

/**
 * Posts a {@link HideImageViewRunnable} for the image view to the main thread
 * if the Activity is not finishing.
 */
public final class HideUnlockIconAfterLockRunnable implements Runnable {

    /** The hosting Activity. */
    public final ActivityVideoPlayForDownloadvid activity;

    /** The image view handed to the posted runnable. */
    public final ImageView imageView;

    /**
     * The image view is only handed on, never used here.
     */
    public HideUnlockIconAfterLockRunnable(ActivityVideoPlayForDownloadvid activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // Checked before posting. The activity may start finishing before the posted runnable
        // runs.
        if (activity.isFinishing()) return;
        // runOnUiThread runs the hide at once when already on the main thread, as it is when the
        // Handler that scheduled this was created there.
        activity.runOnUiThread(new HideImageViewRunnable(imageView));
    }
}
