// Stand-in for the translate SDK's query packing (the vendor SDK is not served): the query travels
// as field "s" in URL-safe Base64, and "et" names that packing, so the receiving server can read it.
package translate.sdk.base.util;

import android.util.Base64;

import java.nio.charset.Charset;

public class QueryEncryptor {

    public static String[] encrypt(String query) {
        String s = Base64.encodeToString(query.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP | Base64.URL_SAFE);
        return new String[]{s, "b64"};
    }
}
