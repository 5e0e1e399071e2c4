/*
 * When run, opens ProgressVideosActivity from the outer VideoUrlsActivity of the stored
 * DownloadStartListener.
 */
package app.ui.listeners;

import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ProgressVideosActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;

/**
 * Runnable to open the progress activity.
 */
public final class OpenProgressRunnable implements Runnable {
    public final VideoUrlsActivity.DownloadStartListener listener;

    public OpenProgressRunnable(VideoUrlsActivity.DownloadStartListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.listener.outerActivity, ProgressVideosActivity.class);
        // With NEW_TASK and CLEAR_TOP, if a progress screen is already in the task, the screens
        // above it are removed rather than another copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.listener.outerActivity.startActivity(intent);
    }
}
