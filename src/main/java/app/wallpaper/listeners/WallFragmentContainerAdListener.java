package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallFragmentContainer;

public final class WallFragmentContainerAdListener implements AdsListnerInterface {
    public final ActivityWallFragmentContainer activity;

    public WallFragmentContainerAdListener(ActivityWallFragmentContainer activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onAdstatus(int result) {
        ActivityWallFragmentContainer activity2 = this.activity;
        // Whatever the ad status, the activity closes; runOnUiThread runs finish at once on the UI
        // thread, otherwise posts it there.
        activity2.runOnUiThread(() -> activity2.finish());
    }
}
