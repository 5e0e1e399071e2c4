// Stand-in for the Google Mobile Ads SDK (an outside ad service): an ad request carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
