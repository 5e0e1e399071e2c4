/*
 * Retry button of the splash screen's no-internet card: a tap hides the card and calls
 * SplashAppActivity.fetchAppConfig again. Only the activity is held; its card and its fetch method
 * are reached at click time.
 */
package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.SplashAppActivity;

/**
 * Click listener that hides the no-internet card and fetches the app config again.
 */
public final class RetryConfigClickListener implements View.OnClickListener {
    public final SplashAppActivity activity;

    public RetryConfigClickListener(SplashAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Hide the no-internet card (GONE), then run the config fetch again from the start.
        this.activity.noInternetCard.setVisibility(View.GONE);
        this.activity.fetchAppConfig();
    }
}
