/*
 * Resumes the video-open flow after an ad. The dashboard and string stored at construction go to
 * OpenNaturalVideoRunnable, which runs on the dashboard's UI thread for any status code.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Ad callback: whatever the ad status, posts an {@link OpenNaturalVideoRunnable}
 * to the UI thread.
 */
public final class OpenNaturalVideoOnAdListener implements AdsListnerInterface {

    /** The dashboard whose download button asked for the ad. */
    public final MainDashBoardActivity owner;

    /** The string passed on as the video title. */
    public final String url;

    /**
     * owner is the dashboard, and url is forwarded as the title.
     */
    public OpenNaturalVideoOnAdListener(MainDashBoardActivity owner, String url) {
        this.owner = owner;
        // Stored as given. A null or empty string is passed on unchecked.
        this.url = url;
    }

    @Override
    public void onAdstatus(int code) {
        // The status code is ignored, so the video screen opens whether the ad showed or failed.
        String url = this.url;
        // activity and owner are the same object, so the runnable is posted to the dashboard it is
        // built with.
        MainDashBoardActivity activity = owner;
        // runOnUiThread runs at once on the main thread, or posts otherwise, so startActivity
        // always runs on the main thread.
        activity.runOnUiThread(new OpenNaturalVideoRunnable(owner, url));
    }
}
