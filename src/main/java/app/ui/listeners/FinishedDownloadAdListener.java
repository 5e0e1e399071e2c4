/*
 * Ad callback that opens the finished-downloads screen by posting an OpenFinishedDownloadsTask for
 * its owner to the dashboard activity's UI thread.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

public final class FinishedDownloadAdListener implements AdsListnerInterface {
    public final MainDashBoardActivity.DownloadsPermissionListener owner;

    @Override
    public final void onAdstatus(int status) {
        MainDashBoardActivity.DownloadsPermissionListener owner = this.owner;
        owner.activity.runOnUiThread(new OpenFinishedDownloadsTask(owner));
    }

    public FinishedDownloadAdListener(MainDashBoardActivity.DownloadsPermissionListener owner) {
        this.owner = owner;
    }
}
