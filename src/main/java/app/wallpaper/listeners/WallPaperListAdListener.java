/*
 * Ad callback for the wallpaper list that, after the ad flow reports with any result code, opens
 * the viewer for the row tapped last.
 */
package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.FragmentWallPaperList;

public final class WallPaperListAdListener implements AdsListnerInterface {
    public final FragmentWallPaperList fragment;

    public WallPaperListAdListener(FragmentWallPaperList fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdstatus(int result) {
        // Skips the launch when the fragment is detached (getActivity is null) or its activity is
        // finishing, so no screen is started from a closed one.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().runOnUiThread(new WallPaperViewLauncher(fragment));
        }
    }
}
