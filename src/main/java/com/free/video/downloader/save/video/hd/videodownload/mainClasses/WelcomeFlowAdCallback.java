/*
 * Full-screen callback for the welcome interstitial. After the ad is dismissed, it records the
 * time and increments the shared show count in AllVDClass, then closes the loading dialog and
 * moves on to the dashboard. A show failure takes the same exit without counting. Once the ad
 * appears, the activity's ad reference is cleared.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class WelcomeFlowAdCallback extends FullScreenContentCallback {
    public final ActivityAppWelcomeFlow activity;

    public WelcomeFlowAdCallback(ActivityAppWelcomeFlow activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        AllVDClass.lastAdShownTime = System.currentTimeMillis();
        AllVDClass.adShowCount = AllVDClass.adShowCount + 1;
        activity.dismissDialog();
        activity.onBackPressed();

    }


    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.dismissDialog();
        activity.onBackPressed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
    }

}
