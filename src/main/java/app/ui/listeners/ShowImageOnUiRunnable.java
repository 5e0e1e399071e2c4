package app.ui.listeners;

import android.widget.ImageView;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;

/** Posts the image view update to the UI thread unless the activity is finishing. */
public final class ShowImageOnUiRunnable implements Runnable {
    public final ActivityVideoPlayForDownloadvid.ControlsTouchListener listener;
    public final ImageView imageView;
    public ShowImageOnUiRunnable(ActivityVideoPlayForDownloadvid.ControlsTouchListener listener, ImageView iv) {
        this.listener = listener;
        this.imageView = iv;
    }
    @Override
    public void run() {
        // Nothing is posted once the activity is finishing. runOnUiThread lets run() be called
        // from any thread.
        if (!listener.activity.isFinishing()) {
            listener.activity.runOnUiThread(new HideViewRunnable3(imageView));
        }
    }
}
