/*
 * Load callback that writes the result of an interstitial request into the AllVDClass fields read
 * by DisplayAd.
 */
package com.free.video.downloader.save.video.hd.videodownload;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

        public final AllVDClass owner;

        public InterstitialLoadCallback(AllVDClass app) {
            super();
            owner = app;
        }
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // A failure records its time and clears the ad, so DisplayAd reports 902. Both
            // outcomes set canLoadInterstitial back to true.
            owner.interstitialFailTime = System.currentTimeMillis();
            owner.canLoadInterstitial = true;
            owner.interstitialAd = null;
        }
        public void onAdLoaded(InterstitialAd ad) {
            owner.canLoadInterstitial = true;
            owner.interstitialAd = ad;
            owner.interstitialFailTime = 0L;
        }
    }
