// Stand-in for the translate SDK's logger (the vendor SDK is not served): writes to the Android log.
package translate.sdk.base.common;

import android.util.Log;

public class SdkLogger {

    public static void log(String msg) {
        Log.d("TranslateSdk", msg);
    }
}
