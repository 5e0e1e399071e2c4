package app.ui.listeners;

import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideosFinishedDownload;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Runnable to open the finished activity.
 */
public final class OpenFinishedRunnable implements Runnable {
    public final MainDashBoardActivity activity;

    public OpenFinishedRunnable(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, ActivityVideosFinishedDownload.class);
        // With NEW_TASK | CLEAR_TOP, if the finished screen is
        // already in the task, the screens above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
