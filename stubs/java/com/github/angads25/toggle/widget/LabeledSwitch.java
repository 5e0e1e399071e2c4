// Stand-in for the angads25 toggle widget (not served here): a plain switch, a rounded track (green
// when on, grey when off) with a white knob at the matching end.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.angads25.toggle.model.ToggleableView;

public class LabeledSwitch extends ToggleableView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This draws no on/off labels and ignores the colour and label attributes that the library's
     * LabeledSwitch reads.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        paint.setColor(isOn() ? Color.rgb(0x2E, 0x9E, 0x4F) : Color.rgb(0x9E, 0x9E, 0x9E));
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(isOn() ? w - r : r, r, r * 0.8f, paint);
    }
}
