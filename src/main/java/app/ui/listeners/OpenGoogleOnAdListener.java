/*
 * Ad callback that hands control to OpenGoogleRunnable on the dashboard's UI thread once any ad
 * status arrives.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class OpenGoogleOnAdListener implements AdsListnerInterface {
    /**
     * Dashboard given to OpenGoogleRunnable and used as the runOnUiThread target.
     */
    public final MainDashBoardActivity activity;

    /**
     * Ad status callback. OpenGoogleRunnable is posted with runOnUiThread so it runs on
     * the main thread. The code i is ignored.
     */
    @Override
    public final void onAdstatus(int i) {
        MainDashBoardActivity mainDashBoardActivity = this.activity;
        mainDashBoardActivity.runOnUiThread(new OpenGoogleRunnable(mainDashBoardActivity));
    }

    public OpenGoogleOnAdListener(MainDashBoardActivity mainDashBoardActivity) {
        this.activity = mainDashBoardActivity;
    }
}
