/*
 * When run, loads the Google home page in the dashboard's browser through loadUrlAndFocus; it
 * keeps no other state.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Runnable to open Google.
 */
public final class OpenGoogleRunnable implements Runnable {
    public final MainDashBoardActivity activity;

    public OpenGoogleRunnable(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadUrlAndFocus("https://www.google.com/");
    }
}
