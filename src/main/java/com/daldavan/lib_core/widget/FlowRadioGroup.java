/*
 * RadioGroup that places its children left to right and wraps them onto a new row when the current
 * row runs out of width. onMeasure sums child widths plus margins row by row to find the widest
 * row and the total height of all rows. onLayout repeats the same wrapping to place each child.
 * flowEnabled, changed through setaBoolean, lets the group keep all touches away from its buttons.
 */
package com.daldavan.lib_core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {
    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * True by default, so touches reach the buttons until setaBoolean(false) is called.
     */
    public boolean flowEnabled=true;
    public void  setaBoolean(boolean isFlowEnabled){
        flowEnabled = isFlowEnabled;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!flowEnabled){
            // Intercepting every event keeps touches from the buttons, so tapping cannot change
            // the checked button.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lastHeight = 0;
        // Example: with r - l = 300, no padding or margins and children 120 wide, child 0 sits at
        // x 0 and child 1 at x 120; child 2 would end at 360, so it wraps to x 0 on the next row.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams mLayoutParams = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            // Wraps when this child plus its margins and the right padding would pass the group's
            // width.
            if (left + mLayoutParams.leftMargin + childWidth
                    + mLayoutParams.rightMargin + getPaddingRight() > r - l) {
                left = getPaddingLeft();
                top = top + lastHeight;
                // The first child of a new row starts that row's height, which grows as taller
                // children follow.
                lastHeight = getChildAt(i).getMeasuredHeight()
                        + mLayoutParams.topMargin + mLayoutParams.bottomMargin;
            } else {
                lastHeight = Math.max(lastHeight, child.getMeasuredHeight()
                        + mLayoutParams.topMargin + mLayoutParams.bottomMargin);
            }
            int cl = left + mLayoutParams.leftMargin;
            int cr = cl + child.getMeasuredWidth();
            int ct = top + mLayoutParams.topMargin;
            int cb = ct + child.getMeasuredHeight();
            child.layout(cl, ct, cr, cb);
            left += mLayoutParams.leftMargin + child.getMeasuredWidth()
                    + mLayoutParams.rightMargin;
        }

    }
    public static final String TAG = "RadioGroupEx";
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        int maxWidth = 0;
        int childTimesWidth = 0;
        int childTimesHeight = 0;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Children are measured first, because the row sums below read their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams mLayoutParams = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth()
                    + mLayoutParams.leftMargin + mLayoutParams.rightMargin;
            childTimesWidth += childWidth;
            // Example: with widthSize 300, three children 120 wide and 40 tall, the running width
            // reaches 360 at the third child. The first row's 240 becomes maxWidth, 40 is added to
            // maxHeight, and the third child starts a new row.
            if (getPaddingLeft() + childTimesWidth + getPaddingRight() > widthSize) {
                maxWidth = Math.max(childTimesWidth - childWidth, maxWidth);
                maxHeight += childTimesHeight;
                childTimesHeight = child.getMeasuredHeight()
                        + mLayoutParams.topMargin + mLayoutParams.bottomMargin;
                childTimesWidth = childWidth;
                Log.v(TAG, "maxHeight:" + maxHeight + "---maxWidth:" + maxWidth);
            } else {
                childTimesHeight = Math.max(childTimesHeight, child.getMeasuredHeight()
                        + mLayoutParams.topMargin + mLayoutParams.bottomMargin);
            }
            // The last row never triggers a wrap, so its width and height are added here; in the
            // example the result is 240 by 80.
            if (i == childCount - 1) {
                maxHeight += childTimesHeight;
                maxWidth = Math.max(childTimesWidth, maxWidth);
            }
        }

        int ww = maxWidth + getPaddingLeft() + getPaddingRight();
        int hh = maxHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the parent's size; otherwise the rows plus padding are used, and with no
        // children the size is padding alone.
        int width = (widthMode == MeasureSpec.EXACTLY) ? widthSize : ww;
        int height = (heightMode == MeasureSpec.EXACTLY) ? heightSize : hh;

        setMeasuredDimension(width, height);
    }
}
