/*
 * Ad callback for the dashboard. Once the ad reports any status, it hands control back to the UI
 * by posting a SearchFocusRunnable for the same activity. The activity, set in the constructor, is
 * the only state.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class SearchFocusOnAdListener implements AdsListnerInterface {
    public final MainDashBoardActivity activity;

    @Override
    public final void onAdstatus(int i) {
        // runOnUiThread runs SearchFocusRunnable on the main thread for any ad status. The
        // code i is not read.
        MainDashBoardActivity mainDashBoardActivity = this.activity;
        mainDashBoardActivity.runOnUiThread(new SearchFocusRunnable(mainDashBoardActivity));
    }

    public SearchFocusOnAdListener(MainDashBoardActivity mainDashBoardActivity) {
        this.activity = mainDashBoardActivity;
    }
}
