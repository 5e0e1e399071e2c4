/*
 * Ad callback on the download progress screen. It runs OpenVideoPlayRunnable for url, but only
 * while the fragment is attached to an activity that is not finishing.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;

/**
 * Ad callback that opens the video player for url once the ad finishes.
 */
public final class OpenVideoPlayOnAdListener implements AdsListnerInterface {
    public final VideoProgressFragment fragment;
    /**
     * String passed unchanged to OpenVideoPlayRunnable.
     */
    public final String url;

    public OpenVideoPlayOnAdListener(VideoProgressFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onAdstatus(int status) {
        // Nothing happens when the fragment is detached or its activity is finishing. The status
        // value is ignored.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // The runnable is given the fragment itself, not the activity, so it reads the
            // fragment's state when it runs.
            fragment.getActivity().runOnUiThread(new OpenVideoPlayRunnable(fragment, url));
        }
    }
}
