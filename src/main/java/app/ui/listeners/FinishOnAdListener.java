/*
 * Closes the search-history screen once the ad callback fires, ignoring the status value.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivitySearchHistory;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;

public final class FinishOnAdListener implements AdsListnerInterface {
    public final ActivitySearchHistory activity;

    public FinishOnAdListener(ActivitySearchHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onAdstatus(int status) {
        // runOnUiThread makes finish run on the UI thread, whichever thread delivers the ad
        // callback.
        activity.runOnUiThread(activity::finish);
    }
}
