package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityAppWelcomeFlow;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.WelcomeFlowAdCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.TimeUnit;

/**
 * Shows the welcome interstitial if it loaded within ten seconds,
 * otherwise dismisses the dialog and leaves the screen.
 */
public final class WelcomeFlowAdRunnable implements Runnable {
    public final ActivityAppWelcomeFlow activity;

    public WelcomeFlowAdRunnable(ActivityAppWelcomeFlow activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Wall-clock time since the ad request, truncated to whole seconds, so 10.9 s still counts
        // as 10.
        long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - activity.startRequstTime);
        if (!activity.isAdLoadFailed && elapsedSeconds <= 10) {
            InterstitialAd interstitialAd = activity.interstitialAd;
            // A null ad within the window does nothing this tick. The repeating timeout checks
            // again.
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new WelcomeFlowAdCallback(activity));
                // isSkipAd is set and the timeout removed before show, so no further check is
                // posted.
                activity.isSkipAd = true;
                activity.startHandler.removeCallbacks(activity.startRunnable);
                activity.interstitialAd.show(activity);
            }
        } else {
            // A failed load or an expired window gives up. The dialog is closed and the screen
            // left via back.
            activity.isSkipAd = true;
            activity.startHandler.removeCallbacks(activity.startRunnable);
            activity.dismissDialog();
            activity.onBackPressed();
        }
    }
}
