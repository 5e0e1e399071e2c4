package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallpapperButton;

public final class WallpaperButtonAdListener implements AdsListnerInterface {
    public final ActivityWallpapperButton activity;

    public WallpaperButtonAdListener(ActivityWallpapperButton activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onAdstatus(int result) {
        ActivityWallpapperButton activity2 = this.activity;
        // Any ad status closes this activity, and finish always goes through the UI thread.
        activity2.runOnUiThread(() -> activity2.finish());
    }
}
