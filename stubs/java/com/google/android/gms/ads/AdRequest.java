// Stand-in for the Google Mobile Ads SDK (an outside ad service): an ad request carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code the SDK gives when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
