package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

/**
 * Runnable that hides the save panel and shows the status saved message.
 */
public final class StatusSavedRunnable implements Runnable {
    public final ActivityVideoPlayForDownloadvid activity;

    public StatusSavedRunnable(ActivityVideoPlayForDownloadvid activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Must run on the UI thread because it changes views; StatusSavedOnAdListener posts it there.
        // Hide the save panel (GONE) before the toast appears, as the status is saved now.
        activity.sharePanel.setVisibility(View.GONE);
        UtilsClass.showToastMsg("Status Saved", activity, false);
    }
}
