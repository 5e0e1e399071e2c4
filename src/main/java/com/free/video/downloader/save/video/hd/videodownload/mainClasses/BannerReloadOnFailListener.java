/*
 * Failure listener for the dashboard banner. It writes the replacement view into the activity's
 * bannerAdView field and starts its load, but nothing here adds that view to a layout. Later
 * events of the new view go to ReloadedBannerListener, so this class acts once per failure it
 * receives.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Runs when a banner fails to load. It builds a fresh AdView for the ad unit adUnitId and loads it,
 * with ReloadedBannerListener as that view's listener.
 */
public class BannerReloadOnFailListener extends AdListener {
    public final String adUnitId;
    public final MainDashBoardActivity mainDashBoardActivity;

    public BannerReloadOnFailListener(MainDashBoardActivity mainDashBoardActivity, String adUnitId) {
        this.mainDashBoardActivity = mainDashBoardActivity;
        this.adUnitId = adUnitId;
    }

    /**
     * Overrides AdListener.onAdFailedToLoad; loadAdError is not read, so every failure cause leads
     * to the same rebuild.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // When the activity is finishing, no new view is built and loading is marked over instead.
        if (!this.mainDashBoardActivity.isFinishing()) {
            // Replaced in the field before sizing, so code reading bannerAdView sees the new view
            // even while its load is pending.
            this.mainDashBoardActivity.bannerAdView = new AdView(this.mainDashBoardActivity);
            AdSize adSize = null;
            try {
                // Adaptive banner sized to the container, or to the screen width before layout
                RelativeLayout adContainer = this.mainDashBoardActivity.findViewById(R.id.place_ad);
                Display display = this.mainDashBoardActivity.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                // density converts between pixels and dp; widthPixels is the full display width in
                // pixels.
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // Read at failure time, so a container laid out by now gives its real width; if
                // place_ad was not found this throws and the catch falls back to the fixed size.
                float adWidthPixels = adContainer.getWidth();
                // A container 0 px wide has not been laid out yet, so the screen width is used.
                // For example, 1080 px at density 3.0 gives a width of 360 dp.
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.mainDashBoardActivity,
                        (int) ((adWidthPixels == 0.0F ? outMetrics.widthPixels : adWidthPixels) / density));
            } catch (Exception ignored) {
            }
            // Any exception while measuring leaves adSize null, and then the fixed BANNER size is
            // used.
            if (adSize != null) {
                this.mainDashBoardActivity.bannerAdView.setAdSize(adSize);
            } else {
                this.mainDashBoardActivity.bannerAdView.setAdSize(AdSize.BANNER);
            }
            // The ad unit and listener are set before loadAd so this request uses them.
            this.mainDashBoardActivity.bannerAdView.setAdUnitId(this.adUnitId);
            this.mainDashBoardActivity.bannerAdView.setAdListener(new ReloadedBannerListener(this.mainDashBoardActivity));
            // A plain request with no extras each time.
            this.mainDashBoardActivity.bannerAdView.loadAd(new AdRequest.Builder().build());
            return;
        }
        this.mainDashBoardActivity.isBannerLoading = false;
    }
}
