/*
 * When run, loads the mobile IMDb site in the dashboard's browser through loadUrlAndFocus; it
 * keeps no other state.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Runnable to open IMDb.
 */
public final class OpenImdbRunnable implements Runnable {
    public final MainDashBoardActivity activity;

    public OpenImdbRunnable(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadUrlAndFocus("https://m.imdb.com/");
    }
}
