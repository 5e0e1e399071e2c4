/*
 * Same check-then-post as HideUnlockIconAfterLockRunnable, but as its own class. It hides
 * imageView through HideImageViewRunnable only while the player activity is not finishing.
 */
package app.ui.listeners;

import android.widget.ImageView;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

/** Posts the image view update to the UI thread unless the activity is finishing. */
public final class HideUnlockIconAfterTouchRunnable implements Runnable {
    public final ActivityVideoPlayForDownloadvid activity;
    /**
     * Not used here; only passed on to HideImageViewRunnable.
     */
    public final ImageView imageView;
    public HideUnlockIconAfterTouchRunnable(ActivityVideoPlayForDownloadvid activity, ImageView iv) {
        this.activity = activity;
        this.imageView = iv;
    }
    @Override
    public void run() {
        // Nothing is posted once the activity is finishing. runOnUiThread lets run() be called
        // from any thread.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new HideImageViewRunnable(imageView));
        }
    }
}
