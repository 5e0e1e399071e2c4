/*
 * Defers a download start: holds a VideoUrlsActivity permission listener and, when run, calls
 * startDownload on that listener's outer activity.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;

/**
 * Runnable that starts the download on the enclosing VideoUrlsActivity.
 */
public final class ActivityDelayedRunnable implements Runnable {
    public final VideoUrlsActivity.DownloadPermissionListener outer;

    public ActivityDelayedRunnable(VideoUrlsActivity.DownloadPermissionListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        this.outer.outerActivity.startDownload();
    }
}
