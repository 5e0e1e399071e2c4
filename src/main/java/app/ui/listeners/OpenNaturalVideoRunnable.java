package app.ui.listeners;

import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;

/**
 * Opens {@link VideoUrlsActivity} in "natural" mode with the activity's
 * current URL and the given title.
 */
public final class OpenNaturalVideoRunnable implements Runnable {

    /** The dashboard that opens the video screen. */
    public final MainDashBoardActivity owner;

    /** The video title passed to the next activity. */
    public final String title;

    /**
     * title is passed on unchanged as the "d_title" extra.
     */
    public OpenNaturalVideoRunnable(MainDashBoardActivity owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    @Override
    public void run() {

        MainDashBoardActivity activity = owner;

        // Pause the current WebView before opening the video screen.
        if (activity.getCurrentWebView() != null) {
            // getCurrentWebView is called twice. A null check on the first call only holds if both
            // calls return the same view.
            activity.getCurrentWebView().onPause();
        }

        Intent intent = new Intent(activity, VideoUrlsActivity.class);
        // currentLinkUrl is read when the runnable runs, not when it was posted.
        intent.putExtra("d_url", activity.currentLinkUrl);
        intent.putExtra("d_title", title);
        intent.putExtra("type_", "natural");
        // The request code identifies the result in onActivityResult.
        activity.startActivityForResult(intent, 1591);
    }
}
