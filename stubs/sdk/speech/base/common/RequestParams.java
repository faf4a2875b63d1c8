// Stand-in for the speech SDK's common request parameters (the vendor SDK is not served).
package sdk.speech.base.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    private final Map<String, String> params = new HashMap<>();

    public RequestParams(Context context) {
        params.put("packageName", context == null ? "" : context.getPackageName());
        params.put("sdkversion", "stand-in");
    }

    public void setAppKey(String appKey) {
        params.put("appKey", appKey);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
