/*
 * Forwards any ad status on the dashboard to OpenStatusRunnable, which is built anew with the same
 * dashboard each time a status arrives.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Ad status callback. runOnUiThread makes OpenStatusRunnable run on the main thread
 * whatever thread reports. The status code i is ignored.
 */
public final class OpenStatusOnAdListener implements AdsListnerInterface {
    /**
     * Dashboard used both as the runOnUiThread target and as the runnable's argument.
     */
    public final MainDashBoardActivity activity;

    @Override
    public final void onAdstatus(int i) {
        MainDashBoardActivity mainDashBoardActivity = this.activity;
        mainDashBoardActivity.runOnUiThread(new OpenStatusRunnable(mainDashBoardActivity));
    }

    public OpenStatusOnAdListener(MainDashBoardActivity mainDashBoardActivity) {
        this.activity = mainDashBoardActivity;
    }
}
