// Stand-in for the Google Mobile Ads SDK (an outside ad service, not served here): ads never fill,
// unless a test calls setTestFill(true). No network, no rendering.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static volatile boolean testFill;

    private MobileAds() {
    }

    /** Nothing to start: the stand-in has no service behind it. */
    public static void initialize(Context context) {
    }

    /** For tests only: true makes every later load succeed, false (the default) makes it fail with no fill. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static boolean isTestFill() {
        return testFill;
    }
}
