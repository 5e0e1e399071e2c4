/*
 * Finishes the favorites activity when the ad layer reports any status, because the status value
 * is ignored. runOnUiThread makes the finish run on the UI thread whichever thread reports.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.FavoritesLinkByUserActivity;

/** Listener to finish the activity once the ad status is reported */
public final class FinishActivityAdListener implements AdsListnerInterface {
    public final FavoritesLinkByUserActivity activity;
    public FinishActivityAdListener(FavoritesLinkByUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdstatus(int status) {
        activity.runOnUiThread(() -> activity.finish());
    }
}
