// Stand-in for the speech SDK's configuration (the vendor SDK is not served); the app's start calls init.
package sdk.speech.base.core;

import android.content.Context;

public class SdkConfig {

    public static String appKey;

    private static Context context;

    public static void init(Context appContext, String key) {
        context = appContext.getApplicationContext();
        appKey = key;
    }

    public static Context getContext() {
        return context;
    }
}
