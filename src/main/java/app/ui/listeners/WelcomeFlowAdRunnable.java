package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityAppWelcomeFlow;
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
        long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - activity.adRequestTime);
        if (!activity.adLoadFailed && elapsedSeconds <= 10) {
            InterstitialAd interstitialAd = activity.interstitialAd;
            // A null ad within the window does nothing this tick. The repeating timeout checks
            // again.
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(activity.new AdContentCallback());
                // skipAd is set and the timeout removed before show, so no further check is
                // posted.
                activity.skipAd = true;
                activity.handler.removeCallbacks(activity.timeoutTask);
                activity.interstitialAd.show(activity);
            }
        } else {
            // A failed load or an expired window gives up. The dialog is closed and the screen
            // left via back.
            activity.skipAd = true;
            activity.handler.removeCallbacks(activity.timeoutTask);
            activity.dismissDialog();
            activity.onBackPressed();
        }
    }
}
