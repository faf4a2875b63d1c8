/*
 * Image view that takes its height from the height spec and derives its width from the drawable's
 * aspect ratio, ignoring the width spec.
 */
package com.daldavan.lib_core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MyImgViewH extends AppCompatImageView {

    public MyImgViewH(Context context) {
        super(context);
    }

    public MyImgViewH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable d = getDrawable();
        if (d != null) {
            // Width = height × intrinsic width / intrinsic height, rounded up; a height of 200
            // with a 300×150 drawable gives 400. Without a drawable, normal ImageView measuring
            // applies.
            int calW = (int) Math.ceil(((float) MeasureSpec.getSize(heightMeasureSpec) * d
                   .getIntrinsicWidth() / d
                   .getIntrinsicHeight()));
            setMeasuredDimension(calW, MeasureSpec.getSize(heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
