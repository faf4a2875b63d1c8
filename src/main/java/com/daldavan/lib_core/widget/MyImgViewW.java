/*
 * Image view that takes its width from the width spec and derives its height from the drawable's
 * aspect ratio, ignoring the height spec.
 */
package com.daldavan.lib_core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MyImgViewW extends AppCompatImageView {


    public MyImgViewW(Context context) {
        super(context);
    }

    public MyImgViewW(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable d = getDrawable();
        if (d != null) {
            // Height = width × intrinsic height / intrinsic width, rounded up; a width of 360 with
            // a 1080×540 drawable gives 180. Without a drawable, normal ImageView measuring
            // applies.
            int calH = (int) Math.ceil(((float) MeasureSpec.getSize(widthMeasureSpec) * d
                   .getIntrinsicHeight() / d
                   .getIntrinsicWidth()));
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),calH);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
