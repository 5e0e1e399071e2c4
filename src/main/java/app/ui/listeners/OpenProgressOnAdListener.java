/*
 * Ad callback in the download-start flow. It reaches the VideoUrlsActivity through the listener's
 * outerActivity and runs OpenProgressRunnable with that listener on its UI thread.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;

/**
 * Listener for ad status for download.
 */
public final class OpenProgressOnAdListener implements AdsListnerInterface {
    /**
     * Source of both the activity that posts and the OpenProgressRunnable argument.
     */
    public final VideoUrlsActivity.DownloadStartListener listener;

    public OpenProgressOnAdListener(VideoUrlsActivity.DownloadStartListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdstatus(int status) {
        // The status is ignored: after any ad outcome the progress screen opens, from the UI
        // thread.
        this.listener.outerActivity.runOnUiThread(new OpenProgressRunnable(listener));
    }
}
