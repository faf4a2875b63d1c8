// Stand-in for Android-PickerView (TimePickerView), written for this app.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A dialog with the caller's layout above one wheel per chosen field (year, month, day, hour,
 * minute, second). The wheels keep the date inside the given range; returnData() hands the
 * chosen date to the listener.
 */
public class TimePickerView {

    private static final int FIELDS = 6;
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;

    private final OnTimeSelectListener listener;
    private final boolean cyclic;
    private final Dialog dialog;
    private final View contentView;
    // Month runs 1..12 in these arrays.
    private final int[] values;
    private final int[] start;
    private final int[] end;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS];

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date,
                          Calendar startDate, Calendar endDate, int layoutRes,
                          CustomListener customListener, boolean[] type, boolean cyclic,
                          int textColorCenter) {
        this.listener = listener;
        this.cyclic = cyclic;
        values = fieldsOf(date != null ? date : Calendar.getInstance());
        start = startDate != null ? fieldsOf(startDate) : new int[]{1900, 1, 1, 0, 0, 0};
        end = endDate != null ? fieldsOf(endDate) : new int[]{2100, 12, 31, 23, 59, 59};

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS; i++) {
            if (type == null || i >= type.length || !type[i]) {
                continue;
            }
            final int field = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // NumberPicker.setTextColor exists only from API 29, so on older devices this stub
            // leaves the wheel text in the theme's colour, while the library draws its own wheels
            // and applies the colour on any version.
            if (textColorCenter != 0 && Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(textColorCenter);
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    values[field] = newVal;
                    applyBounds();
                }
            });
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        contentView = root;
        applyBounds();

        // This stub always shows the picker inside a Dialog, while the library by default attaches
        // its view to the activity's decor view and uses a dialog only when asked to.
        dialog = new Dialog(context);
        dialog.setContentView(root);
    }

    private static int[] fieldsOf(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    /** Keeps each field inside the range left open by the fields above it, and the wheels in step. */
    private void applyBounds() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS; i++) {
            int min = atStart ? start[i] : (i == MONTH || i == DAY ? 1 : 0);
            int max = atEnd ? end[i] : naturalMax(i);
            values[i] = Math.max(min, Math.min(max, values[i]));
            atStart &= values[i] == start[i];
            atEnd &= values[i] == end[i];
            NumberPicker picker = pickers[i];
            if (picker != null) {
                picker.setMinValue(min);
                picker.setMaxValue(max);
                picker.setValue(values[i]);
                picker.setWrapSelectorWheel(cyclic);
            }
        }
    }

    private int naturalMax(int field) {
        switch (field) {
            case MONTH:
                return 12;
            case DAY:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[YEAR], values[MONTH] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (listener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[YEAR], values[MONTH] - 1, values[DAY], values[3], values[4], values[5]);
        listener.onTimeSelect(c.getTime(), contentView);
    }
}
