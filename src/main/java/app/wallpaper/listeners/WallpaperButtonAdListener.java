/*
 * Ad callback that closes the wallpaper type chooser once the ad flow reports, ignoring the result
 * code, with finish posted through runOnUiThread to the main thread.
 */
package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallpapperButton;

public final class WallpaperButtonAdListener implements AdsListnerInterface {
    public final ActivityWallpapperButton activity;

    public WallpaperButtonAdListener(ActivityWallpapperButton activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdstatus(int result) {
        activity.runOnUiThread(() -> activity.finish());
    }
}
