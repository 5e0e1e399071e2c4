/*
 * Ad callback for the wallpaper type chooser that, once the ad flow reports with any result, runs
 * WallpaperTypeLauncher on the UI thread to open the chosen wallpaper list.
 */
package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallpapperButton;

public final class WallpaperButtonAdAction implements AdsListnerInterface {
    public final ActivityWallpapperButton activity;

    public WallpaperButtonAdAction(ActivityWallpapperButton activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdstatus(int result) {
        activity.runOnUiThread(new WallpaperTypeLauncher(activity));
    }
}
