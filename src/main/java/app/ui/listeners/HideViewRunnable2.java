package app.ui.listeners;

import android.widget.ImageView;


public final class HideViewRunnable2 implements Runnable {
    public final ImageView imageView;

    public HideViewRunnable2(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        ImageView imageView = this.imageView;
        // 8 is View.GONE, so the image stops taking layout space rather than just turning
        // invisible.
        imageView.setVisibility(8);
    }
}
