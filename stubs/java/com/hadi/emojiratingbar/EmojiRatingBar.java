// Stand-in for EmojiRatingBar (not served here): a row of five clickable words, one per RateStatus.
// A click marks that choice (the others are dimmed) and tells the listener.
package com.hadi.emojiratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmojiRatingBar extends LinearLayout {
    private OnRateChangeListener rateChangeListener;

    public interface OnRateChangeListener {
        void onRateChanged(RateStatus rateStatus);
    }

    public EmojiRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (final RateStatus status : RateStatus.values()) {
            TextView choice = new TextView(context);
            String name = status.name();
            choice.setText(name.charAt(0) + name.substring(1).toLowerCase());
            choice.setGravity(Gravity.CENTER);
            choice.setPadding(8, 16, 8, 16);
            choice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(status);
                }
            });
            addView(choice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setRateChangeListener(OnRateChangeListener rateChangeListener) {
        this.rateChangeListener = rateChangeListener;
    }

    private void select(RateStatus status) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == status.ordinal() ? 1f : 0.4f);
        }
        if (rateChangeListener != null) {
            rateChangeListener.onRateChanged(status);
        }
    }
}
