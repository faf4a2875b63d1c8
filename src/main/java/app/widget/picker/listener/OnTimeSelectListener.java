package app.widget.picker.listener;

import android.view.View;

/**
 * Told the indexes chosen in the options picker's columns when the user confirms; a column the
 * picker does not show reports 0.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(int options1, int options2, int options3, View v);
}
