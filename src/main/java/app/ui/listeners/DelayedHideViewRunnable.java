package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

/** Runnable to hide view on UI thread unless the activity is finishing */
public final class DelayedHideViewRunnable implements Runnable {
    public final ActivityVideoPlayForDownloadvid.SeekBarListener listener;
    public final View view;
    public DelayedHideViewRunnable(ActivityVideoPlayForDownloadvid.SeekBarListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }
    @Override
    public void run() {
        // Nothing is posted once the activity is finishing. runOnUiThread lets run() be called
        // from any thread.
        if (!listener.activity.isFinishing()) listener.activity.runOnUiThread(new HideViewRunnable(view));
    }
}
