/*
 * Thin progress bar that animates toward each new value, draws a filled bar with a blurred dot at
 * its end, and fades itself out at 100. setProgress runs a 300 ms ValueAnimator from the current
 * progress to the target, storing progress and redrawing on each frame. When onDraw sees 100 or
 * more, it posts a fade that animates alpha to 0, resets progress to 0 and sets fadePending. The
 * next draw then restores full alpha, so the bar shows again for the next run.
 */
package com.daldavan.lib_core.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

public class ProgressView extends View {
    public int defaultColor = 0xffff4081;
    public Paint paint = null;
    public Paint blurPaint = null;
    public int progress = 0;
    public int targetProgress = 0;
    public ValueAnimator animator;
    public boolean fadePending = false;
    public int trackWidth = 0;
    public int trackHeight = 0;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // Software layer is used because BlurMaskFilter does not draw on a hardware-accelerated
        // canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setColor(defaultColor);
        blurPaint = new Paint();
        blurPaint.setColor(defaultColor);
        blurPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID));
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        paint.setColor(defaultColor);
        blurPaint.setColor(defaultColor);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears the fade left by scheduleFadeOut, so the bar is visible again on the first draw
        // after the reset.
        if (progress <= 100 && fadePending) {
            fadePending = false;
            setAlpha(1);
        }
        // Example: with trackWidth 1000 and progress 45 the bar is 450 px wide, and the glow
        // circle of radius trackHeight is centred half a track height before that end.
        canvas.drawRect(0, 0, (float) (trackWidth * ((double) progress / 100)), trackHeight, paint);
        canvas.drawCircle((float) (trackWidth * ((double) progress / 100)) - trackHeight / 2, trackHeight / 2,
               trackHeight, blurPaint);
        if (progress >= 100) {
            scheduleFadeOut();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The track width excludes horizontal padding, while the height is the full measured
        // height.
        trackWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        trackHeight = getMeasuredHeight();
    }

    public void setProgress(int value) {
        targetProgress = value;
        // Cancelling first makes the new animation start from the current drawn progress instead
        // of competing with the old one.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(progress, targetProgress);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void scheduleFadeOut() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewCompat.animate(ProgressView.this).alpha(0);
                fadePending = true;
                progress = 0;
            }
        }, 100);
    }
}
