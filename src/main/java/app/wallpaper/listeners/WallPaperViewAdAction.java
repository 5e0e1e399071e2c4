/*
 * Ad callback for the wallpaper viewer that, after the ad flow reports with any result, runs the
 * permission request on the UI thread, whose outcome reaches the activity's permissionListener.
 */
package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallPaperViewScreen;

public final class WallPaperViewAdAction implements AdsListnerInterface {
    public final ActivityWallPaperViewScreen activity;

    public WallPaperViewAdAction(ActivityWallPaperViewScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdstatus(int result) {
        activity.runOnUiThread(new WallPaperPermissionRequest(activity));
    }
}
