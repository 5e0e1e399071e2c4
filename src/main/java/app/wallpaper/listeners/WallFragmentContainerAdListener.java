/*
 * Ad callback that closes the wall fragment container screen once the ad flow reports back,
 * whatever the result code, with finish posted through runOnUiThread so it runs on the main
 * thread.
 */
package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.ActivityWallFragmentContainer;

public final class WallFragmentContainerAdListener implements AdsListnerInterface {
    public final ActivityWallFragmentContainer activity;

    public WallFragmentContainerAdListener(ActivityWallFragmentContainer activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdstatus(int result) {
        activity.runOnUiThread(() -> activity.finish());
    }
}
