// Stand-in for the speech SDK's logger (the vendor SDK is not served): writes to the Android log.
package sdk.speech.base.common;

import android.util.Log;

public class Logger {

    private static final String TAG = "SpeechSdk";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
