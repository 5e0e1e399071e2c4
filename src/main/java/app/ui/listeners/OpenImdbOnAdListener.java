/*
 * Ad callback that ignores the status and runs OpenImdbRunnable for the stored dashboard on its UI
 * thread, so this step follows any ad outcome.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class OpenImdbOnAdListener implements AdsListnerInterface {
    public final MainDashBoardActivity activity;

    @Override
    public final void onAdstatus(int status) {
        MainDashBoardActivity activity = this.activity;
        activity.runOnUiThread(new OpenImdbRunnable(activity));
    }

    public OpenImdbOnAdListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }
}
