/*
 * Opens the link-to-video download screen from the dashboard and passes the extra "type" set to
 * "alllink", which the started activity can read from its Intent.
 */
package app.ui.listeners;

import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityLinkToVideoDownload;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/** Runnable to open link download activity */
public final class OpenLinkDownloadRunnable implements Runnable {
    public final MainDashBoardActivity activity;
    public OpenLinkDownloadRunnable(MainDashBoardActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        Intent mIntent = new Intent(activity, ActivityLinkToVideoDownload.class);
        mIntent.putExtra("type", "alllink");
        activity.startActivity(mIntent);
    }
}
