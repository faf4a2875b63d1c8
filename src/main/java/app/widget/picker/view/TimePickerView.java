/*
 * Builds a bottom-docked dialog entirely in code: a row with a cancel label and a confirm label
 * above two NumberPicker wheels of equal width. setPicker loads the first-level list into the
 * first wheel and the matching sublist into the second. Turning the first wheel refills the second
 * through fillSecond, which also hides the second wheel when no sublists were given. Confirm
 * reports both wheel values with 0 as the third index and then closes the dialog; cancel only
 * closes it.
 */
package app.widget.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.widget.picker.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with 取消 / 确定 above two linked wheels: the first shows the first-level
 * options, the second the options belonging to the first wheel's choice. 确定 hands both indexes
 * to the OnTimeSelectListener.
 */
public class TimePickerView {

    /**
     * May be null; confirm then only closes the dialog.
     */
    private final OnTimeSelectListener listener;
    private final Dialog dialog;
    /**
     * Both wheels keep a minimum of 0, so a wheel's value is directly an index into the list it
     * shows: options1 for wheel1, the chosen sublist for wheel2.
     */
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    /**
     * Start as empty lists so fillSecond finds no sublist before setPicker runs; options2 is
     * indexed by wheel1's value.
     */
    private List<String> options1 = new ArrayList<>();
    private List<? extends List<String>> options2 = new ArrayList<>();

    public TimePickerView(Context context, OnTimeSelectListener listener, int cancelColor,
                          int submitColor, int itemSpacing, boolean dividerEnabled) {
        this.listener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(context, "取消", cancelColor, Gravity.START);
        final TextView submit = button(context, "确定", submitColor, Gravity.END);
        // Width 0 with weight 1 gives each label half the row, so their gravities push cancel to
        // the left edge and confirm to the right.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        LinearLayout wheels = new LinearLayout(context);
        wheel1 = wheel(context, dividerEnabled);
        wheel2 = wheel(context, dividerEnabled);
        // Each wheel gets its own LayoutParams and half the width less itemSpacing on both sides;
        // with itemSpacing 8 the wheels sit 16 px apart and 8 px from each edge.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        lp1.setMargins(itemSpacing, 0, itemSpacing, 0);
        lp2.setMargins(itemSpacing, 0, itemSpacing, 0);
        wheels.addView(wheel1, lp1);
        wheels.addView(wheel2, lp2);
        root.addView(wheels);

        // Only the first wheel reacts to scrolling; wheel2's value is just read when confirm is
        // tapped.
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond(newVal));

        dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // getWindow may return null, so the bottom gravity and full-width layout are applied only
        // when a window exists.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (this.listener != null) {
                // The third index is always 0 since the view has only two wheels; the listener is
                // called before the dialog closes.
                this.listener.onTimeSelect(wheel1.getValue(), wheel2.getValue(), 0, v);
            }
            dismiss();
        });
    }

    private static TextView button(Context context, String text, int color, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(gravity | Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels; at density 2.0 this is 32 px left and right and 16 px top and
        // bottom.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }

    private static NumberPicker wheel(Context context, boolean dividerEnabled) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the picker's inner text field from taking focus, so tapping a wheel does not open
        // the keyboard or allow the label to be edited.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Scrolling stops at the first and last item instead of looping round.
        picker.setWrapSelectorWheel(false);
        // setSelectionDividerHeight exists only from Android Q (API 29); on older versions the
        // dividers stay visible even when disabled.
        if (!dividerEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setSelectionDividerHeight(0);
        }
        return picker;
    }

    /** The first-level options, and for each of them the options of the second wheel. */
    public void setPicker(ArrayList<String> options1, ArrayList<ArrayList<String>> options2) {
        // Null arguments become empty lists; an empty options2 hides the second wheel.
        this.options1 = options1 != null ? options1 : new ArrayList<>();
        this.options2 = options2 != null ? options2 : new ArrayList<ArrayList<String>>();
        setValues(wheel1, this.options1);
        // Uses wheel1's value after setValues has clamped it, so a previous first-wheel position
        // is kept if it still fits the new list.
        fillSecond(wheel1.getValue());
    }

    private void fillSecond(int index) {
        // An index with no matching sublist yields an empty list; for example, three first-level
        // options but only two sublists gives index 2 an empty second wheel.
        List<String> second = index < options2.size() ? options2.get(index) : new ArrayList<>();
        setValues(wheel2, second);
        // Visibility depends on whether any sublists exist at all, not on the current sublist, so
        // an empty sublist still shows a wheel holding the single value 0.
        wheel2.setVisibility(options2.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static void setValues(NumberPicker picker, List<String> values) {
        // Shrink the range before swapping the labels: NumberPicker checks them against it.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still leaves a range of 0..0 with no labels, so the wheel shows the plain
        // number 0.
        picker.setMaxValue(Math.max(0, values.size() - 1));
        picker.setDisplayedValues(values.isEmpty() ? null : values.toArray(new String[0]));
        // Keeps the old index when it still fits; for example, an old value of 5 with a new
        // three-item list becomes 2.
        picker.setValue(Math.min(picker.getValue(), picker.getMaxValue()));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
