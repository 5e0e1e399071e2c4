/*
 * Runs one polling step of the splash screen. It posts AdTimeoutRunnable to the UI thread, then
 * reschedules delayedAdRunnable one second later unless pendingAdUnitIdUpdate is already set.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.SplashAppActivity;

/**
 * Runnable for splash timeout.
 */
public final class SplashTimeoutRunnable implements Runnable {
    public final SplashAppActivity activity;

    public SplashTimeoutRunnable(SplashAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashAppActivity splashAppActivity = this.activity;
        splashAppActivity.runOnUiThread(new AdTimeoutRunnable(splashAppActivity));
        // runOnUiThread runs the check at once only when called on the UI thread; otherwise the
        // flag read here may not yet reflect that check.
        if (!this.activity.pendingAdUnitIdUpdate) {
            SplashAppActivity splashAppActivity2 = this.activity;
            splashAppActivity2.handler.postDelayed(splashAppActivity2.delayedAdRunnable, 1000L);
        }
    }
}
