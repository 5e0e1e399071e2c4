package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid$2$1;

/**
 * Runnable that hides the saving progress and shows the status saved message.
 */
public final class StatusSavedRunnable implements Runnable {
    public final ActivityVideoPlayForDownloadvid$2$1 fileChanger;

    public StatusSavedRunnable(ActivityVideoPlayForDownloadvid$2$1 fileChanger) {
        this.fileChanger = fileChanger;
    }

    @Override
    public final void run() {
        // Must run on the UI thread because it changes views; AdStatusFileListener posts it there.
        ActivityVideoPlayForDownloadvid$2$1 changer = this.fileChanger;
        // Hide the saving progress (8 = GONE) before the toast appears.
        changer.parent.outerActivity.savingProgressView.setVisibility(8);
        UtilsClass.showToastMsg("Status Saved", changer.parent.outerActivity, false);
    }
}
