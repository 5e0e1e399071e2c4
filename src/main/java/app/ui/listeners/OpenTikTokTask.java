/*
 * Runnable that asks the dashboard activity to load the TikTok home page through its
 * loadUrlAndFocus method, using an address fixed in code.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class OpenTikTokTask implements Runnable {
    public final MainDashBoardActivity activity;

    @Override
    public final void run() {
        activity.loadUrlAndFocus("https://www.tiktok.com/");
    }

    public OpenTikTokTask(MainDashBoardActivity activity) {
        this.activity = activity;
    }
}
