// Stand-in for GSYVideoPlayer's CommonUtil, written for this app.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

public class CommonUtil {

    private CommonUtil() {
    }

    /** Height of the usable display in pixels (without the bars the system keeps for itself). */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
