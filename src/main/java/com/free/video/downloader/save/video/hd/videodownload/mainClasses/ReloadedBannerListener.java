/*
 * Ad listener for the dashboard's banner. When an ad loads, it swaps the text placeholder for
 * bannerAdView in the place_ad container and resets the activity's four banner flags. When an ad
 * fails, it marks the banner failed and not loading. It writes those flags directly as public
 * fields of MainDashBoardActivity.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.view.View;
import android.widget.RelativeLayout;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class ReloadedBannerListener extends AdListener {
    public final MainDashBoardActivity mainDashBoardActivity;

    public ReloadedBannerListener(MainDashBoardActivity mainDashBoardActivity) {
        this.mainDashBoardActivity = mainDashBoardActivity;
    }

    /**
     * Nothing changes if the activity is finishing. removeAllViews keeps the container down to
     * this one banner.
     */
    public void onAdLoaded() {
        super.onAdLoaded();
        if (!this.mainDashBoardActivity.isFinishing()) {
            RelativeLayout relativeLayout = this.mainDashBoardActivity.findViewById(R.id.place_ad);
            this.mainDashBoardActivity.findViewById(R.id.place_txt).setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
            // bannerAdView is the same instance on every load, and addView on a view still
            // attached here would throw, so the container is emptied first.
            relativeLayout.removeAllViews();
            relativeLayout.addView(this.mainDashBoardActivity.bannerAdView);
            // A successful load clears all banner state, including the failure time.
            this.mainDashBoardActivity.bannerReloadPending = false;
            this.mainDashBoardActivity.isBannerLoading = false;
            this.mainDashBoardActivity.bannerFailTime = 0;
            this.mainDashBoardActivity.isBannerFailed = false;
        }
    }

    /**
     * Runs even while finishing; the container and placeholder are left as they were.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Loading is cleared here too, so a failure never leaves the activity thinking a load is
        // running; bannerFailTime is not touched.
        this.mainDashBoardActivity.isBannerFailed = true;
        this.mainDashBoardActivity.isBannerLoading = false;
    }
}
