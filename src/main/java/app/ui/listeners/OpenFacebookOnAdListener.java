/*
 * When the ad callback fires, hands an OpenFacebookRunnable to the UI thread so the dashboard
 * loads its fixed site; the status is ignored.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class OpenFacebookOnAdListener implements AdsListnerInterface {
    public final MainDashBoardActivity activity;

    public OpenFacebookOnAdListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdstatus(int status) {
        // A new runnable is built on each callback, holding the same activity.
        activity.runOnUiThread(new OpenFacebookRunnable(activity));
    }
}
