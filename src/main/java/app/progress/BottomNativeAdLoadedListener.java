/*
 * Takes a freshly loaded native ad and shows it in the host activity's bottom ad slot.
 * onNativeAdLoaded first checks the activity's lifecycle. It then destroys the ad the activity
 * held before and stores the new one in the activity's nativeAd field. Next it inflates the small
 * native layout, fills headline, body, call to action and icon, and swaps the view into the
 * place_ad container while hiding the place_txt placeholder. Because the ad is kept in the
 * activity's field, the next load finds it there and destroys it.
 */
package app.progress;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.AdmobBannerBaseActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class BottomNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public BottomNativeAdLoadedListener(AdmobBannerBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        AdmobBannerBaseActivity host = this.activity;
        // An ad that arrives while the activity is finishing, destroyed or changing configuration
        // is destroyed instead of shown.
        if (!host.isDestroyed() && !host.isFinishing() && !host.isChangingConfigurations()) {
            // The previous ad is destroyed before it is replaced, so only one native ad is held.
            NativeAd oldAd = host.nativeAd;
            if (oldAd != null) {
                oldAd.destroy();
            }

            // Stored before any view work, so even if binding below throws, the activity still
            // holds this ad and the next load destroys it.
            host.nativeAd = ad;
            // Both lookups expect the host layout to contain place_ad and place_txt. A missing id
            // gives null, and the setVisibility calls below then throw.
            RelativeLayout adContainer = host.findViewById(R.id.place_ad);
            TextView placeholderText = host.findViewById(R.id.place_txt);
            // Inflated with a null root, so the layout_* attributes of the layout's root are not
            // applied; addView gives the view the container's default layout params.
            NativeAdView adView = (NativeAdView)host.getLayoutInflater().inflate(R.layout.native_btmview_verysmall, null);
            adContainer.setVisibility(View.VISIBLE);
            placeholderText.setVisibility(View.GONE);
            // Asset views are registered before setNativeAd is called, so the ad can be bound to
            // them.
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

            // A missing body or call to action is made INVISIBLE and keeps its space, while a
            // missing icon is GONE. Any failure here is only logged, and the ad is still attached.
            try {
                ((TextView)adView.getHeadlineView()).setText(ad.getHeadline());
                if (ad.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView)adView.getBodyView()).setText(ad.getBody());
                }

                if (ad.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button)adView.getCallToActionView()).setText(ad.getCallToAction());
                }

                if (ad.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView)adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // setNativeAd runs after the assets are registered and filled, and ties the ad's click
            // and impression tracking to this view.
            adView.setNativeAd(ad);
            // The container is cleared first, so only the newest ad view is shown.
            adContainer.removeAllViews();
            adContainer.addView(adView);
        } else {
            // The activity is gone, so the ad is not shown
            ad.destroy();
        }

    }

    /**
     * Host activity whose nativeAd field and place_ad and place_txt views are read and written.
     * Its lifecycle flags decide whether an ad is shown.
     */
    public final AdmobBannerBaseActivity activity;
}
