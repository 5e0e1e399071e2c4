// Stand-in for the Google Mobile Ads SDK (an outside ad service): an error reported to ad callbacks.
// The app reads nothing from it, so it carries nothing.
package com.google.android.gms.ads;

public class AdError {
}
