/*
 * Locks the video player's screen on a tap. It sets the shared screenLocked flag, hides the system
 * UI and the controls and title views, shows imageView, and schedules
 * HideUnlockIconAfterLockRunnable to hide the icon again. The four references are fixed at
 * construction, so they must all belong to the same player screen.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

import java.util.Objects;

/**
 * Lock button of the player. It hides system UI, controls and title, and briefly shows the lock
 * icon.
 */
public final class LockScreenClickListener implements View.OnClickListener {
    public final ActivityVideoPlayForDownloadvid activity;
    public final View controlsView;
    public final View titleView;
    public final ImageView imageView;

    public LockScreenClickListener(ActivityVideoPlayForDownloadvid videoActivity, View controlsView, View titleView, ImageView imageView) {
        this.activity = videoActivity;
        this.controlsView = controlsView;
        this.titleView = titleView;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        ActivityVideoPlayForDownloadvid activity = this.activity;
        View controlsView = this.controlsView;
        View titleView = this.titleView;
        ImageView imageView = this.imageView;
        // Throws NullPointerException before any state changes if no activity was given.
        Objects.requireNonNull(activity);
        // screenLocked is static, so the lock state is shared by every instance of the player
        // activity.
        ActivityVideoPlayForDownloadvid.screenLocked = true;
        activity.hideSystemUi();
        // GONE rather than INVISIBLE, so the controls and title give up their layout space while
        // locked.
        controlsView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        // The icon is shown now. The Handler created next binds to the click's main-thread looper,
        // so the delayed runnable also runs there.
        imageView.setVisibility(View.VISIBLE);
        // The lock icon stays visible for 2 seconds before HideUnlockIconAfterLockRunnable runs.
        new Handler().postDelayed(new HideUnlockIconAfterLockRunnable(activity, imageView), 2000L);
    }
}
