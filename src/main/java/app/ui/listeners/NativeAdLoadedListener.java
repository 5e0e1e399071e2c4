/*
 * Places a freshly loaded native ad on the dashboard. While the activity is alive, it destroys the
 * previous ad, fills a NativeAdView from dash_native_ad with the ad's assets, and swaps that view
 * into place_ad. It also records the load state on the activity and destroys the banner. If the
 * activity is being destroyed, finishing or changing configuration, the new ad is destroyed
 * instead.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Listener for native ad loaded in dashboard.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainDashBoardActivity activity;

    public NativeAdLoadedListener(MainDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // All three checks must pass; the else branch at the end releases the ad in every other
        // case.
        if (!activity.isDestroyed() && !activity.isFinishing() && !activity.isChangingConfigurations()) {
            NativeAd oldAd = activity.nativeAd;
            if (oldAd != null) {
                // The old ad is destroyed before its reference is replaced, because nothing else
                // holds it afterwards.
                oldAd.destroy();
            }
            activity.nativeAd = nativeAd;
            // Build and inflate native ad view
            RelativeLayout adContainer = activity.findViewById(R.id.place_ad);
            TextView placeholderText = activity.findViewById(R.id.place_txt);
            // Inflated with a null parent, so the view is attached only later by addView.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.dash_native_ad, null);
            adContainer.setVisibility(View.VISIBLE);
            placeholderText.setVisibility(View.GONE);
            // Any exception while binding assets is printed and swallowed, and the view is still
            // added below, possibly only partly filled.
            try {
                adView.setIconView(adView.findViewById(R.id.ad_icon));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                // A missing body or call to action keeps its space; a missing icon does not.
                if (nativeAd.getBody() == null) {
                    // INVISIBLE keeps the body's space in the layout, while a missing icon uses
                    // GONE below and frees its space.
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }
                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                // setNativeAd comes after the asset views are registered and filled, so the SDK
                // ties those views to this ad.
                adView.setNativeAd(nativeAd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing first leaves the container holding only the new ad view, even after several
            // loads.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            // Shared state for the activity: load time, isNativeAdShown set to true and
            // isNativeAdLoading set to false.
            activity.nativeAdLoadedTime = System.currentTimeMillis();
            activity.isNativeAdShown = true;
            activity.isNativeAdLoading = false;
            BaseAdView bannerAd = activity.bannerAdView;
            if (bannerAd != null) {
                // The native ad now fills the slot, so any banner is destroyed; the bannerAdView
                // field itself is left as it is.
                bannerAd.destroy();
            }
        } else {
            nativeAd.destroy();
        }
    }
}
