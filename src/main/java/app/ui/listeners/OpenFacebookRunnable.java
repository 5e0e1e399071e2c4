/*
 * Loads a fixed site address in the dashboard through loadUrlAndFocus; it runs on the UI thread
 * because OpenFacebookOnAdListener posts it there.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class OpenFacebookRunnable implements Runnable {
    public final MainDashBoardActivity activity;

    public OpenFacebookRunnable(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadUrlAndFocus("https://www.facebook.com/");
    }
}
