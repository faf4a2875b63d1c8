// Stand-in for Android-PickerView (CustomListener), written for this app.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the picker's own inflated layout, to wire up its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
