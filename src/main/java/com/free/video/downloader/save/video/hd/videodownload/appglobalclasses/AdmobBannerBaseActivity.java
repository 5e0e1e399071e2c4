/*
 * Shows a small ad in a layout slot, as either a Google Mobile Ads adaptive banner or a native ad,
 * using ad unit IDs read from default shared preferences. ShowSmallBannerAd loads those
 * preferences and posts a runnable with the configured ad type. loadBannerAd and loadNativeAd each
 * fall back to the other once when called as the primary request, and the fallback passes false so
 * the chain stops. The banner is paused and resumed with the activity and destroyed in
 * releaseAdData.
 */
package com.free.video.downloader.save.video.hd.videodownload.appglobalclasses;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.progress.BannerShowRunnable;
import app.progress.BottomNativeAdLoadedListener;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdmobBannerBaseActivity extends AppCompatActivity {

    /**
     * Assigned in ShowSmallBannerAd; loadBannerAd and loadNativeAd read ad unit IDs from it, so it
     * must be set before either of them runs.
     */
    public SharedPreferences preferences;
    public AdView bannerAdView;
    public NativeAd nativeAd;

    public final void loadBannerAd(boolean isPrimaryAd) {
        // Each call makes a new AdView, so onPause, onResume and releaseAdData act only on the
        // most recent one.
        bannerAdView = new AdView(this);
        AdSize adSize = null;
        try {
            RelativeLayout adContainer = findViewById(R.id.place_ad);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;

            float adWidthPixels = adContainer.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }

            // Converts pixels to density-independent units, which the adaptive size call expects;
            // for example, 1080 px at density 2.75 gives 392 dp.
            int adWidth = (int) (adWidthPixels / density);
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception ignore) {
        }
        // Any exception while measuring, such as a missing container view, leaves adSize null, and
        // the fixed standard banner size is used instead.
        if (adSize != null) {
            bannerAdView.setAdSize(adSize);
        } else {
            bannerAdView.setAdSize(AdSize.BANNER);
        }
        bannerAdView.setAdUnitId(preferences.getString("banner_s_ad_app", ""));
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                if (!isFinishing()) {
                    // Only a primary request falls back to a native ad, and it passes false, so a
                    // native failure does not start another banner load.
                    if (isPrimaryAd) {
                        loadNativeAd(false);
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The load callback can arrive after the user has left, so view changes are
                // skipped while the activity is finishing.
                if (!isFinishing()) {
                    RelativeLayout placeHolder = findViewById(R.id.place_ad);
                    TextView placeTxt = findViewById(R.id.place_txt);
                    placeTxt.setVisibility(View.GONE);
                    placeHolder.setVisibility(View.VISIBLE);
                    // Clearing the slot first means it holds a single banner even if an earlier
                    // load already filled it.
                    placeHolder.removeAllViews();
                    placeHolder.addView(bannerAdView);
                }
            }
        });

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        bannerAdView.loadAd(adRequest);
    }

    public void ShowSmallBannerAd() {
        if (isFinishing()) {
            return;
        }
        TextView placeTxt = findViewById(R.id.place_txt);
        preferences = PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());
        // When no type is stored, the value defaults to "banner".
        final String ad_type = preferences.getString("ad_small_type", "banner");
        // Posting queues the runnable on the text view's UI thread, so it runs after the current
        // call returns rather than inline.
        placeTxt.post(new BannerShowRunnable(this, ad_type, placeTxt));
    }

    public final void loadNativeAd(boolean isPrimaryAd) {
        // Create a native ad loader with the ad unit ID stored in the preferences.
        AdLoader.Builder builder = new AdLoader.Builder(this, preferences.getString("native_s_ad_app", ""));
        BottomNativeAdLoadedListener adLoadedListener = new BottomNativeAdLoadedListener(this);
        builder.forNativeAd(adLoadedListener);
        // Fall back to the banner ad if the native ad fails to load.
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // This mirrors the banner fallback: a failed primary native request tries one
                // banner load with false, which ends the chain.
                if (!isFinishing() && isPrimaryAd) {
                    loadBannerAd(false);
                }
            }
        });
        AdLoader adLoader = builder.build();
        // Request a native ad.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onPause() {
        // The banner is null until loadBannerAd has run, so pausing here and resuming below are
        // skipped when no banner was created.
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }



    /**
     * Destroys whichever ads exist, and the null checks allow calling it before any ad has loaded.
     */
    public void releaseAdData() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
    }
}
