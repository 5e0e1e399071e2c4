package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Opens the Twitter home page through the activity.
 */
public final class OpenTwitterRunnable implements Runnable {

    public final MainDashBoardActivity activity;

    /**
     * Keeps the activity whose loadUrlAndFocus handles the fixed address.
     */
    public OpenTwitterRunnable(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // No checks of its own. Any behaviour comes from loadUrlAndFocus.
        activity.loadUrlAndFocus("https://twitter.com/");
    }
}
