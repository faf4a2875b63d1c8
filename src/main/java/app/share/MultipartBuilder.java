/*
 * Turns a map of string form fields into OkHttp RequestBody parts under the same keys, ready for a
 * multipart request. A null params map throws at keySet.
 */
package app.share;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MultipartBuilder {

    /**
     * Builds one RequestBody per key, each tagged "multipart/form-data"; a null value becomes an empty
     * string.
     */
    public static Map<String, RequestBody> toRequestBodies(Map<String, String> params) {
        // The result is a new HashMap, so the order of its parts does not follow the input map.
        Map<String, RequestBody> requestBodies = new HashMap<>();
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            RequestBody multipartBody = RequestBody
                    .create(MediaType
                            .parse("multipart/form-data"), params.get(key) == null ? "" : params.get(key)
                    );
            requestBodies.put(key, multipartBody);
        }
        return requestBodies;
    }
}
