// Stand-in for the speech SDK's argument checks (the vendor SDK is not served).
package sdk.speech.base.core.util;

import android.os.Looper;

public class Preconditions {

    public static <T> T checkNotNull(T reference, String msg) {
        if (reference == null) {
            throw new NullPointerException(msg);
        }
        return reference;
    }

    public static void checkMainThread(String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(msg);
        }
    }
}
