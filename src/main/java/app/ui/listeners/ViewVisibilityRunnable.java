/*
 * Switches the video player screen into its hidden-controls state: it hides the system UI, makes
 * two views invisible, removes two more from layout and shows the image view. It is built with the
 * views to change and does nothing once the activity is finishing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

/**
 * Hides the system UI and swaps the visible views, unless the activity is finishing.
 */
public final class ViewVisibilityRunnable implements Runnable {

    public final ActivityVideoPlayForDownloadvid viewerOwner;
    public final View  firstView;
    public final View  secondView;
    public final View thirdView;
    public final View fourthView;
    public final ImageView imageView;

    public ViewVisibilityRunnable(
            ActivityVideoPlayForDownloadvid viewerOwner,
            View firstView, View secondView,
            View thirdView, View fourthView,
            ImageView imageView) {
        this.viewerOwner = viewerOwner;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        ActivityVideoPlayForDownloadvid owner = viewerOwner;

        // A posted runnable can run after finish() has been called, and skipping then avoids
        // touching the system UI and views of a closing screen.
        if (!owner.isFinishing()) {
            ActivityVideoPlayForDownloadvid activity = owner;
            activity.hideSystemUi();

            // INVISIBLE keeps the first two views' layout space so the surrounding views don't
            // shift, while GONE below removes the third and fourth entirely.
            firstView.setVisibility(View.INVISIBLE);
            secondView.setVisibility(View.INVISIBLE);
            thirdView.setVisibility(View.GONE);
            fourthView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
