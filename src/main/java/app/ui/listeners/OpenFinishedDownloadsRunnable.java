/*
 * Starts the finished-downloads activity from the video URL screen.
 */
package app.ui.listeners;

import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideosFinishedDownload;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;

/** Runnable to open finished downloads activity */
public final class OpenFinishedDownloadsRunnable implements Runnable {
    public final VideoUrlsActivity activity;
    public OpenFinishedDownloadsRunnable(VideoUrlsActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        Intent intent = new Intent(activity, ActivityVideosFinishedDownload.class);
        // With CLEAR_TOP, an existing finished-downloads activity in the task is brought forward
        // and those above it are closed, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
