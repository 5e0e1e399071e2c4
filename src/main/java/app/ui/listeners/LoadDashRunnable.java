package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Builds the dashboard's ad blocker at launch.
 */
public final class LoadDashRunnable implements Runnable {
    public final MainDashBoardActivity activity;

    public LoadDashRunnable(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only forwards to updateAdBlocker, on whatever thread posts this runnable.
        this.activity.updateAdBlocker();
    }
}
