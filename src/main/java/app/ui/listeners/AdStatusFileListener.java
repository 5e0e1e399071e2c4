package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid$2$1;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;

/**
 * Ad status listener that reports the saved status on the UI thread.
 */
public final class AdStatusFileListener implements AdsListnerInterface {
    public final ActivityVideoPlayForDownloadvid$2$1 fileChanger;

    public AdStatusFileListener(ActivityVideoPlayForDownloadvid$2$1 fileChanger) {
        this.fileChanger = fileChanger;
    }

    @Override
    public final void onAdstatus(int status) {
        ActivityVideoPlayForDownloadvid$2$1 changer = this.fileChanger;
        changer.parent.outerActivity.runOnUiThread(new StatusSavedRunnable(changer));
    }
}
