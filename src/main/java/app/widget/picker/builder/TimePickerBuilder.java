package app.widget.picker.builder;

import android.content.Context;
import android.graphics.Color;

import app.widget.picker.listener.OnTimeSelectListener;
import app.widget.picker.view.TimePickerView;

/**
 * Collects the look of an options picker (button colours, item spacing, divider); build() makes
 * it. The options themselves are given to the built view with setPicker.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private int cancelColor = Color.BLACK;
    private int submitColor = Color.BLACK;
    private int itemSpacing;
    private boolean dividerEnabled = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    /** Space in pixels around each column. */
    public TimePickerBuilder setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        return this;
    }

    /** Whether the lines around the selected row are drawn. */
    public TimePickerBuilder setDividerEnabled(boolean dividerEnabled) {
        this.dividerEnabled = dividerEnabled;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, cancelColor, submitColor, itemSpacing, dividerEnabled);
    }
}
