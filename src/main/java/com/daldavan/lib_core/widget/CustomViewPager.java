/*
 * ViewPager whose swiping stays off until setScanScroll(true) is called.
 */
package com.daldavan.lib_core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean scroll =false;
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scroll is false the && short-circuits, so the pager neither intercepts child
        // touches nor handles its own drags; code can still change pages.
        return scroll&&super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scroll&&super.onTouchEvent(ev);
    }

    public void setScanScroll(boolean isCanScroll){
        scroll = isCanScroll;
    }
}
