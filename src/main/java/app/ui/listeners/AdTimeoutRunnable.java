/*
 * Decides whether the splash screen shows its interstitial ad or moves on to the next screen. The
 * choice depends on whether the ad was skipped and on how many seconds have passed since
 * lastConfigLoadTime.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.SplashAppActivity;

import java.util.concurrent.TimeUnit;

/**
 * Runnable to handle ad timeout.
 */
public final class AdTimeoutRunnable implements Runnable {
    public final SplashAppActivity activity;

    public AdTimeoutRunnable(SplashAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashAppActivity main = this.activity;
        // TimeUnit truncates to whole seconds, so 8999 ms counts as 8 and still passes the check
        // below.
        long elapsedTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - main.lastConfigLoadTime);

        if (!main.adSkipped && elapsedTimeInSeconds <= 8) {
            // If no ad is loaded yet inside the window, this run changes nothing.
            if (main.interstitialAd != null) {
                main.pendingAdUnitIdUpdate = true;
                // Setting pendingAdUnitIdUpdate stops SplashTimeoutRunnable from reposting, and
                // removing delayedAdRunnable drops any poll already queued.
                main.handler.removeCallbacks(main.delayedAdRunnable);
                main.showInterstitialAd();
            }
        } else {
            // Skipped or too late: go on without the ad
            main.pendingAdUnitIdUpdate = true;
            main.handler.removeCallbacks(main.delayedAdRunnable);
            main.openNextScreen();
        }
    }
}
