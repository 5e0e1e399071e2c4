/*
 * Handles taps on the player's zoom button. Each tap bumps the shared zoomMode counter, and
 * everything else comes from zoomMode % 5: the scale applied to playerView, the label in zoomText,
 * the button icon and the resize mode. The label is shown at once and a HideZoomTextRunnable is
 * queued for 300 ms later. The activity's hide runnable is then rescheduled on uiHandler.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

/**
 * Zoom button for the player. Each tap advances the resize mode, updates its label and icon, and
 * restarts the auto-hide timer.
 */
public final class ResizeModeClickListener implements View.OnClickListener {
    /**
     * Player activity whose playerView, zoomText, resizeModeNames, drawableList, zoomScale and
     * uiHandler each tap reads or changes.
     */
    public final ActivityVideoPlayForDownloadvid activity;
    public final ImageView imageView;
    /**
     * Rescheduled on every tap. It must be the same instance each time, or removeCallbacks cannot
     * cancel the earlier post.
     */
    public final Runnable hideRunnable;

    public ResizeModeClickListener(ActivityVideoPlayForDownloadvid activity, ImageView imageView, Runnable runnable) {
        this.activity = activity;
        this.imageView = imageView;
        this.hideRunnable = runnable;
    }

    @Override
    public final void onClick(View view) {
        ActivityVideoPlayForDownloadvid activity = this.activity;
        ImageView imageView = this.imageView;
        Runnable runnable = this.hideRunnable;
        // Does nothing while the player view is not set.
        if (activity.playerView != null) {
            // Cycle through the five resize modes; mode 2 applies the zoom scale
            ActivityVideoPlayForDownloadvid.zoomMode++;
            activity.zoomText.setVisibility(View.VISIBLE);
            // zoomMode is static and keeps growing across taps and instances. Only zoomMode % 5
            // matters, so zoomMode 7 gives index 2 and the zoom scale.
            if (ActivityVideoPlayForDownloadvid.zoomMode % 5 != 2) {
                activity.playerView.setScaleX(1.0F);
                activity.playerView.setScaleY(1.0F);
            } else {
                activity.playerView.setScaleX(activity.zoomScale);
                activity.playerView.setScaleY(activity.zoomScale);
            }
            // resizeModeNames and drawableList need at least five entries, indexed 0..4 by the same
            // modulo.
            activity.zoomText.setText(activity.resizeModeNames[ActivityVideoPlayForDownloadvid.zoomMode % 5]);
            imageView.setImageResource(activity.drawableList[ActivityVideoPlayForDownloadvid.zoomMode % 5]);
            // The index is also the resize mode value, so zoomMode 7 sets mode 2, the same mode
            // whose zoom scale was applied above.
            activity.playerView.setResizeMode(ActivityVideoPlayForDownloadvid.zoomMode % 5);
            // new Handler() binds to the clicking thread's looper. These label hides are never
            // removed, so quick taps queue one each.
            new Handler().postDelayed(new HideZoomTextRunnable(activity), 300L);
            // Removing before reposting restarts the 4-second hide timer, so repeated taps extend
            // it instead of stacking hides.
            activity.uiHandler.removeCallbacks(runnable);
            activity.uiHandler.postDelayed(runnable, 4000L);
        }
    }
}
