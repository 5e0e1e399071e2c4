package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityAppWelcomeFlow;

/** Runs the welcome ad check on the UI thread and reposts the timeout task until it is skipped */
public final class WelcomeFlowDelayRunnable implements Runnable {
    public final ActivityAppWelcomeFlow activity;
    public WelcomeFlowDelayRunnable(ActivityAppWelcomeFlow activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // On the UI thread, runOnUiThread runs the check at once, so isSkipAd already reflects it
        // below.
        activity.runOnUiThread(new WelcomeFlowAdRunnable(activity));
        if (!activity.isSkipAd) {
            // Repeats every second until the ad check sets isSkipAd.
            activity.startHandler.postDelayed(activity.startRunnable, 1000);
        }
    }
}
