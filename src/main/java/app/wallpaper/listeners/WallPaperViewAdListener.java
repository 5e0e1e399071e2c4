/*
 * Ad callback that closes the wallpaper viewer screen once the ad flow reports, ignoring the
 * result code, with finish posted through runOnUiThread so it runs on the main thread.
 */
package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallPaperViewScreen;

public final class WallPaperViewAdListener implements AdsListnerInterface {
    public final ActivityWallPaperViewScreen activity;

    public WallPaperViewAdListener(ActivityWallPaperViewScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdstatus(int result) {
        activity.runOnUiThread(() -> activity.finish());
    }
}
