/*
 * Draws section headers for lists backed by RecyclerViewAdapter. getItemOffsets reserves
 * headerHeight above each section's first row and a 1-pixel gap elsewhere, onDraw paints headers
 * and dividers into those gaps, and onDrawOver paints a pinned header for the section of the first
 * visible row. Section starts and titles come from the adapter's isSectionStart and
 * getSectionTitle, and other adapters get no decoration. onDrawOver casts the layout manager to
 * LinearLayoutManager.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class StickHeaderDecoration extends RecyclerView.ItemDecoration {

    public Paint headerPaint;
    public Paint textPaint;
    public Paint dividerPaint;
    public int headerHeight;
    public int textPadding;
    public Rect textBounds;

    public StickHeaderDecoration(Context context) {
        this.headerHeight = dpToPx(context, 40);
        this.textPadding = dpToPx(context, 20);
        this.textBounds = new Rect();

        headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headerPaint.setColor(Color.argb(255, 196, 217, 255));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Paint text size is in pixels and is not scaled by density, unlike the two dp values
        // above.
        textPaint.setTextSize(40);
        textPaint.setColor(Color.BLACK);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(Color.GRAY);
    }

    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; e.g. 40 dp at density 1.33 is
        // 53.2, plus 0.5 is 53.7, truncated to 53.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof RecyclerViewAdapter)) {
            return;
        }
        if (((RecyclerViewAdapter) parent.getAdapter()).isSectionStart(parent.getChildLayoutPosition(view))) {
            outRect.top = headerHeight;
        } else {
            // The 1-pixel gap is where onDraw paints the grey divider for rows inside a section.
            outRect.top = 1;
        }
    }

    @Override
    public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof RecyclerViewAdapter)) {
            return;
        }
        RecyclerViewAdapter adapter = (RecyclerViewAdapter) parent.getAdapter();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildLayoutPosition(child);
            boolean sectionStart = adapter.isSectionStart(position);
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            if (sectionStart) {
                // Fills the offset reserved above the row. The baseline sits at the header's
                // middle plus half the text height, which centres the glyphs vertically: with
                // headerHeight 80 and text 28 px tall, it lies 40 + 14 = 54 px below the header
                // top.
                c.drawRect(left, child.getTop() - headerHeight, right, child.getTop(), headerPaint);
                textPaint.getTextBounds(adapter.getSectionTitle(position), 0, adapter.getSectionTitle(position).length(), textBounds);
                c.drawText(adapter.getSectionTitle(position), left + textPadding, child.getTop() - headerHeight + (headerHeight / 2) + (textBounds.height() / 2), textPaint);
            } else {
                c.drawRect(left, child.getTop() - 1, right, child.getTop(), dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent == null || parent.getAdapter() == null) {
            return;
        }
        if (parent.getAdapter() instanceof RecyclerViewAdapter) {
            RecyclerViewAdapter adapter = (RecyclerViewAdapter) parent.getAdapter();
            int topChildPosition = ((LinearLayoutManager) Objects.requireNonNull(parent.getLayoutManager())).findFirstVisibleItemPosition();
            if (parent.findViewHolderForAdapterPosition(topChildPosition) == null) {
                return;
            }
            View topChild = parent.findViewHolderForAdapterPosition(topChildPosition).itemView;
            // If the row after the first visible one starts a new section, the pinned header is
            // pushed up by the incoming one instead of staying fixed.
            boolean hasHeader = adapter.isSectionStart(topChildPosition + 1);

            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            if (hasHeader) {
                // headerBottom shrinks as the top row scrolls out; e.g. headerHeight 80 and a
                // topChild bottom of 30 give 30, so the text moves up by 50 px.
                int headerBottom = Math.min(headerHeight, topChild.getBottom());
                c.drawRect(left, top + topChild.getTop() - headerHeight, right, top + headerBottom, headerPaint);
                textPaint.getTextBounds(adapter.getSectionTitle(topChildPosition), 0, adapter.getSectionTitle(topChildPosition).length(), textBounds);
                c.drawText(adapter.getSectionTitle(topChildPosition), left + textPadding, top + (headerHeight / 2) + (textBounds.height() / 2) - (headerHeight - headerBottom), textPaint);
            } else {
                // Otherwise a full-height header with the current section's title is drawn at the
                // top padding, covering the rows beneath it.
                c.drawRect(left, top , right, top + headerHeight, headerPaint);
                textPaint.getTextBounds(adapter.getSectionTitle(topChildPosition), 0, adapter.getSectionTitle(topChildPosition).length(), textBounds);
                c.drawText(adapter.getSectionTitle(topChildPosition), left + textPadding, top + (headerHeight / 2) + (textBounds.height() / 2), textPaint);
            }
            c.save();
        }

    }
}
