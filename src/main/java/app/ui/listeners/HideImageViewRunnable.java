/*
 * Hides one ImageView when run. The lock and touch runnables post it to the main thread, because
 * view changes must happen there.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

/**
 * Runnable to hide view.
 */
public final class HideImageViewRunnable implements Runnable {
    public final ImageView imageView;

    public HideImageViewRunnable(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        // GONE, so the image no longer takes layout space, rather than just turning
        // invisible.
        imageView.setVisibility(View.GONE);
    }
}
