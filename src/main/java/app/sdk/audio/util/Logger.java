package app.sdk.audio.util;

import android.util.Log;

/**
 * Log output of the recorder and of the screens that drive it.
 */
public class Logger {

    public static final String TAG = "Recorder";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message, Exception e) {
        Log.e(TAG, message, e);
    }
}
