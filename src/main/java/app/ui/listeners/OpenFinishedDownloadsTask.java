/*
 * Runnable that starts the finished-downloads activity from the dashboard activity held by its
 * owner listener; FinishedDownloadAdListener posts it to the UI thread.
 */
package app.ui.listeners;

import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideosFinishedDownload;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

import java.util.Objects;

public final class OpenFinishedDownloadsTask implements Runnable {
    public final MainDashBoardActivity.DownloadsPermissionListener owner;

    @Override
    public final void run() {
        MainDashBoardActivity.DownloadsPermissionListener owner = this.owner;
        Objects.requireNonNull(owner);
        Intent intent = new Intent(owner.activity, ActivityVideosFinishedDownload.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With CLEAR_TOP, if that screen already exists in the task, the activities above it are
        // closed instead of a second copy being stacked.
        owner.activity.startActivity(intent);
    }

    public OpenFinishedDownloadsTask(MainDashBoardActivity.DownloadsPermissionListener owner) {
        this.owner = owner;
    }
}
