// Stand-in for the Google Mobile Ads SDK (an outside ad service): a banner's size. The stand-in's
// banners draw nothing, so a size holds no dimensions.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
