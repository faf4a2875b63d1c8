package app.share;

import i.d0;
import i.x;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MultipartBuilder {

    /**
     * Builds one d0 per key, each tagged "multipart/form-data"; a null value becomes an empty
     * string.
     */
    public static Map<String, d0> toRequestBodies(Map<String, String> params) {
        Map<String, d0> requestBodies = new HashMap<>();
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            d0 multipartBody = d0
                    .create(x
                            .b("multipart/form-data"), params.get(key) == null ? "" : params.get(key)
                    );
            requestBodies.put(key, multipartBody);
        }
        return requestBodies;
    }
}
