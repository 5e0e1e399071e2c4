/*
 * Scales the whole view, not just its picture, by handing every touch event to a
 * ScaleGestureDetector. The detector's listener multiplies the running zoom by each pinch step,
 * clamps it to between 1 and 4, and writes the result to scaleX and scaleY.
 */
package com.free.video.downloader.save.video.hd.videodownload.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that zooms its picture with a two-finger pinch, between 1x and 4x around its centre.
 */
public class ImageViewForPinch extends AppCompatImageView {

    /**
     * Running zoom, which onScale keeps between 1 and 4. Each pinch step multiplies the current
     * value, so zoom builds up over several pinches instead of restarting at 1.
     */
    public float zoomScale = 1f;
    public final ScaleGestureDetector scaleGestureDetector;

    public ImageViewForPinch(Context context) {
        this(context, null);
    }

    public ImageViewForPinch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at 3.5, a step factor of 1.2 gives 4.2, which is clamped to 4; at 1.0,
                // a factor of 0.8 gives 0.8, which is clamped to 1.
                zoomScale = Math.max(1f, Math.min(zoomScale * detector.getScaleFactor(), 4f));
                setScaleX(zoomScale);
                setScaleY(zoomScale);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        // Returning true for every event keeps the later moves of a gesture coming to this view,
        // and the detector needs them to follow a pinch.
        return true;
    }
}
