package app.wallpaper.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.FragmentWallPaperList;

public final class WallPaperListAdListener implements AdsListnerInterface {
    public final FragmentWallPaperList fragment;

    public WallPaperListAdListener(FragmentWallPaperList fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onAdstatus(int result) {
        FragmentWallPaperList fragment2 = this.fragment;
        // Nothing opens when the fragment has no activity or its activity is finishing, so no
        // screen starts over a closing one.
        if (fragment2.getActivity() != null && !fragment2.getActivity().isFinishing()) {
            fragment2.getActivity().runOnUiThread(new WallPaperViewLauncher(fragment2));
        }
    }
}
