package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallpapperButton;

public final class WallpaperButtonAdAction implements AdsListnerInterface {
    public final ActivityWallpapperButton activity;

    public WallpaperButtonAdAction(ActivityWallpapperButton activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onAdstatus(int result) {
        ActivityWallpapperButton activity2 = this.activity;
        // Whatever the ad result, the type launcher runs on the UI thread to open the selected
        // wallpaper type.
        activity2.runOnUiThread(new WallpaperTypeLauncher(activity2));
    }
}
