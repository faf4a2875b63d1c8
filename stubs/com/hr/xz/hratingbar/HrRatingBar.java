// Stand-in for the HrRatingBar star rating view, written for this app.
package com.hr.xz.hratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars. Tapping a star fills it and the stars before it, and reports the tapped
 * star's place counted from 0 (the first star reports 0, the fifth 4).
 */
public class HrRatingBar extends LinearLayout {

    private static final int STARS = 5;
    private static final int FILLED = Color.rgb(255, 160, 0);
    private static final int EMPTY = Color.rgb(200, 200, 200);

    private OnRatingChangeListener ratingChangeListener;

    public HrRatingBar(Context context) {
        this(context, null);
    }

    public HrRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            final int index = i;
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(24);
            star.setGravity(Gravity.CENTER);
            star.setTextColor(EMPTY);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void select(int index) {
        for (int i = 0; i < STARS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i <= index ? FILLED : EMPTY);
        }
        if (ratingChangeListener != null) {
            ratingChangeListener.onRatingChange(index);
        }
    }

    public void setRatingChangeListener(OnRatingChangeListener listener) {
        ratingChangeListener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }
}
