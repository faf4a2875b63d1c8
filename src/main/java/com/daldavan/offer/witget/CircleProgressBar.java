/*
 * Draws a grey full ring with a blue arc over it whose sweep equals the stored progress in
 * degrees, starting at the top, plus a centred label. setProgress clamps the value, stores the
 * label and invalidates, so the next onDraw picks up both. The stroke width and text size follow
 * the view's current size.
 */
package com.daldavan.offer.witget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress, in degrees (0 to 360), and a label in
 * the middle, such as the seconds recorded or the percent downloaded.
 */
public class CircleProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private String label = "";

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.parseColor("#2F7BF6"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress, String label) {
        // Clamped to 0..360: 400 becomes 360 and -5 becomes 0, so the sweep never passes one full
        // turn.
        this.progress = Math.max(0, Math.min(360, progress));
        // A null label is stored as an empty string, so drawText never receives null.
        this.label = label == null ? "" : label;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public String getLabel() {
        return label;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a sixteenth of the width but at least 4 px: a 160 px view gets 10, and a
        // 48 px view gets 4.
        float stroke = Math.max(4f, getWidth() / 16f);
        ringPaint.setStrokeWidth(stroke);
        // The oval is inset by the whole stroke on every side, so the stroke, which is centred on
        // the oval's edge, stays inside the view.
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        ringPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#2F7BF6"));
        // -90 degrees is twelve o'clock, and a positive sweep runs clockwise, so progress 90 fills
        // the top-right quarter.
        canvas.drawArc(bounds, -90, progress, false, ringPaint);
        textPaint.setTextSize(getHeight() / 5f);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the text's vertical middle sits at the view centre.
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
