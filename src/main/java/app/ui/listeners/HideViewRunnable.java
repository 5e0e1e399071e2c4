package app.ui.listeners;

import android.view.View;

/** Runnable to hide view on UI thread */
public final class HideViewRunnable implements Runnable {
    public final View view;
    public HideViewRunnable(View view) { this.view = view; }
    @Override
    public void run() { view.setVisibility(View.GONE); }
}
