// Stand-in for Animatoo (not served here): activity transitions made from the platform's own
// animations.
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

/**
 * The screen transitions come from the platform's built-in animations, where the Animatoo library
 * ships animation resources of its own.
 */
public class Animatoo {
    private Animatoo() {
    }

    /** The new screen comes in from the left. */
    public static void animateSwipeRight(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /** The platform has no slide from the right, so this one fades. */
    public static void animateSwipeLeft(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
