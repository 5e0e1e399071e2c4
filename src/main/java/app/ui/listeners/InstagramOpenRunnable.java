package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * When run, opens the Instagram home page through the dashboard's loadUrlAndFocus.
 */
public final class InstagramOpenRunnable implements Runnable {
    public final MainDashBoardActivity activity;

    @Override
    public final void run() {
        this.activity.loadUrlAndFocus("https://www.instagram.com/");
    }

    public InstagramOpenRunnable(MainDashBoardActivity mainDashBoardActivity) {
        this.activity = mainDashBoardActivity;
    }
}
