/*
 * Bridges an ad callback back to the dashboard. Whatever status arrives, it posts an
 * OpenWallpaperRunnable for the same activity onto the UI thread, so the wallpaper step always
 * follows the ad. The activity reference is the only state.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Ad listener for MainDashBoardActivity; continues on the UI thread whatever the ad status.
 */
public final class OpenWallpaperOnAdListener implements AdsListnerInterface {

    public final MainDashBoardActivity activity;

    public OpenWallpaperOnAdListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdstatus(final int status) {
        // status is not read; OpenWallpaperRunnable is always posted to the UI thread, whatever
        // thread delivered the callback.
        activity.runOnUiThread(
                new OpenWallpaperRunnable(activity)
        );
    }
}
