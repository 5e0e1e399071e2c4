/*
 * Ad status listener whose only job is to start OpenTikTokTask for the stored dashboard after any
 * reported status.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Any ad status, whatever its code, makes OpenTikTokTask run on the activity's UI
 * thread through runOnUiThread.
 */
public final class OpenTikTokOnAdListener implements AdsListnerInterface {
    /**
     * Kept for the listener's lifetime and handed to each new OpenTikTokTask.
     */
    public final MainDashBoardActivity activity;

    @Override
    public final void onAdstatus(int i) {
        MainDashBoardActivity mainDashBoardActivity = this.activity;
        mainDashBoardActivity.runOnUiThread(new OpenTikTokTask(mainDashBoardActivity));
    }

    public OpenTikTokOnAdListener(MainDashBoardActivity mainDashBoardActivity) {
        this.activity = mainDashBoardActivity;
    }
}
