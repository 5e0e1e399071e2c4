/*
 * Handles the unlock tap of the player's lock overlay. It clears the shared screenLocked flag,
 * hides the unlock icon and marks the controls visible. It resets the decor's system UI flags so
 * the bars can show while the layout stays full-screen, and reveals the top and bottom control
 * bars. A HideViewsRunnable then hides those bars again after four seconds.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

/**
 * Unlocks the player and shows its controls again.
 */
public final class UnlockScreenClickListener implements View.OnClickListener {
    public final ActivityVideoPlayForDownloadvid activity;
    /**
     * The unlock icon itself, hidden once the player is unlocked.
     */
    public final ImageView imageView;
    public final View topView;
    public final View bottomView;

    public UnlockScreenClickListener(ActivityVideoPlayForDownloadvid activity, ImageView imageView, View topView, View bottomView) {
        this.activity = activity;
        this.imageView = imageView;
        this.topView = topView;
        this.bottomView = bottomView;
    }

    /**
     * new Handler() binds to the calling thread's looper. Each click queues another delayed
     * runnable, and earlier ones are not removed.
     */
    @Override
    public void onClick(View v) {
        // screenLocked is static, so this unlocks every instance of the player activity.
        ActivityVideoPlayForDownloadvid.screenLocked = false;
        imageView.setVisibility(View.GONE);
        activity.controlsVisible = true;
        // Only the three LAYOUT flags are set and no HIDE flag, so content stays laid out behind
        // the bars while the status and navigation bars become visible.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        topView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        // hide the controls again after four seconds
        new Handler().postDelayed(new HideViewsRunnable(activity, topView, bottomView), 4000L);
    }
}
