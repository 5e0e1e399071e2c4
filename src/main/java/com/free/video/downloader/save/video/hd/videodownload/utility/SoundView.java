/*
 * Draws a translucent track over the full height, then a white fill rising from the bottom in
 * proportion to progress over maxprogress. setProgress stores the value, calls the single
 * registered listener synchronously and then requests a redraw. setMaxprogress only requests a
 * redraw and notifies no one. The maximum starts at 15, and neither setter limits its value to any
 * range.
 */
package com.free.video.downloader.save.video.hd.videodownload.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vertical level bar of the player (volume and brightness). It is filled from the bottom up to
 * progress / max, and each new level goes to its {@link SoundProgressChangeListner}.
 */
public class SoundView extends View {

    public int progress;
    public int maxprogress = 15;
    public SoundProgressChangeListner soundProgressChangeListner;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SoundView(Context context) {
        super(context);
    }

    public SoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // The listener hears the raw value before the redraw is requested, so it sees even values
        // outside 0 to maxprogress.
        if (soundProgressChangeListner != null) soundProgressChangeListner.onchange(progress);
        invalidate();
    }

    public int getMaxprogess() {
        return maxprogress;
    }

    public void setMaxprogress(int maxprogress) {
        this.maxprogress = maxprogress;
        invalidate();
    }

    public void setOnsoundProgressChangeListner(SoundProgressChangeListner listner) {
        this.soundProgressChangeListner = listner;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Track in translucent grey, level in white.
        paint.setColor(0x66FFFFFF);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        // The cast to float keeps the fraction, since integer division would give 0 for any
        // progress below the maximum; the guard also avoids dividing by zero. Example: progress 6
        // of 15 gives level 0.4, so on a view 200 px tall the fill starts at y 120.
        float level = maxprogress > 0 ? (float) progress / maxprogress : 0f;
        canvas.drawRect(0, getHeight() * (1f - level), getWidth(), getHeight(), paint);
    }
}
