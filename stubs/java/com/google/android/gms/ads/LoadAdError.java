// Stand-in for the Google Mobile Ads SDK (an outside ad service): the error of a failed ad load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private LoadAdError() {
    }

    /** The stand-in's only load failure: no ad available. */
    public static LoadAdError noFill() {
        return new LoadAdError();
    }
}
