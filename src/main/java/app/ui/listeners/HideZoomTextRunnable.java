package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

public final class HideZoomTextRunnable implements Runnable {
    public final ActivityVideoPlayForDownloadvid activity;

    @Override
    public final void run() {
        // 8 is View.GONE, so the zoom label also gives up its layout space.
        activity.zoomText.setVisibility(8);
    }

    public HideZoomTextRunnable(ActivityVideoPlayForDownloadvid activity) {
        this.activity = activity;
    }
}
