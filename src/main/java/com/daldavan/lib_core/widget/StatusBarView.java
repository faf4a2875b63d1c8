/*
 * Spacer view as tall as the system status bar and as wide as its width spec. The height comes
 * from the platform "status_bar_height" dimension and is cached in a static field shared by every
 * instance.
 */
package com.daldavan.lib_core.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class StatusBarView extends View {

    public static int statusBarHeight;

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Below KitKat the lookup is skipped, so unless getStatusBarHeight runs elsewhere the view
        // measures 0 tall.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = getStatusBarHeight(context);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Zero means not loaded yet; if the dimension is not found the value stays 0 and the
        // lookup repeats on the next call.
        if (0 == statusBarHeight) {
            Resources resource = context.getResources();
            int resourceId = resource.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resource.getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; the height is always the cached status bar height.
        setMeasuredDimension(widthSize, statusBarHeight);
    }
}
