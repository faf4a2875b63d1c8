package app.support;

import app.net.ApiConfig;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.daldavan.offer.App;

import java.net.URI;
import java.util.Collections;

/**
 * Builds the object-store client for uploads (pictures, avatars, recordings) and downloads
 * (listening audio). The store lives beside the API, under "files/" of the API base URL, and is
 * addressed by path (base/files/bucket/key). The API server issues no store credentials, so the
 * client signs with the app's own key pair.
 */
public class OssClientFactory {

    private static OSS client;

    public static String endpoint() {
        return ApiConfig.baseUrl() + "files";
    }

    /** The URL an uploaded object is served from, as posted back to the API. */
    public static String objectUrl(String bucket, String key) {
        return endpoint() + "/" + bucket + "/" + key;
    }

    public static OSS createClient() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        // Path-style addressing on the API host, so the bucket goes into the path and not into
        // the host name.
        conf.setPathStyleAccessEnable(true);
        conf.setCustomPathPrefixEnable(true);
        conf.setCustomCnameExcludeList(Collections.singletonList(URI.create(endpoint()).getHost()));
        OSSCredentialProvider credentials = new OSSPlainTextAKSKCredentialProvider("offer-app", "offer-app");
        return new OSSClient(App.getContext(), endpoint(), credentials, conf);
    }

    /** One client, created on first use, for the downloads. */
    public static synchronized OSS getClient() {
        if (client == null) {
            client = createClient();
        }
        return client;
    }
}
