/*
 * Carries the audio settings for one speech request and turns them, with the query text and audio,
 * into signed form parameters. A Builder collects language, format, timeout, channel and rate, and
 * build copies them into a request. buildParams starts from the base map of RequestParams and adds
 * a fresh salt, timestamp and signature. buildQuery joins that map into a URL-encoded string. Each
 * call creates a new salt and time, so two calls give different signatures.
 */
package translate.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import sdk.speech.base.core.SdkConfig;
import sdk.speech.base.common.RequestParams;

import com.youdao.sdk.ydtranslate.TranslateSdk;

import java.util.Map;
import java.util.UUID;

/**
 * 测评请求
 */

public class TranslateRequest {

    //翻译语言类型
    public String langType;
    //音频格式
    public String format;
    //翻译超时
    public int timeout;
    //翻译声道
    public int channel;
    //翻译采样率
    public int rate;

    /**
     * Values are copied from the Builder, so changing the Builder afterwards does not change a
     * request that is already built.
     */
    public TranslateRequest(Builder builder) {
        langType = builder.getLangType(builder);
        format = builder.getFormat(builder);
        rate = builder.getRate(builder);
        channel = builder.getChannel(builder);
        timeout = builder.getTimeout(builder);
    }

    public Map<String, String> buildParams(Context context, String paramsQuery, String audio) {
        String appKey = getAppKey();

        // The same curTime and salt strings go both to signNew and into the map, so the values
        // sent match the values signed.
        String curTime = String.valueOf(System.currentTimeMillis());

        String salt = UUID.randomUUID().toString();

        RequestParams requestParams = new RequestParams(context);

        requestParams.setAppKey(appKey);

        Map<String, String> map = requestParams.getParams();

        // The signature covers the app key, the query text, the salt and the time under v2; the
        // audio string is not passed to signNew.
        String signValue = new TranslateSdk().signNew(context, appKey, paramsQuery, salt, curTime, "v2");

        map.put("q", paramsQuery);

        // The audio goes under the key text, while the query text goes under q.
        map.put("text", audio);

        map.put("langType", langType);

        map.put("salt", salt);

        map.put("appKey", appKey);

        map.put("curtime", curTime);

        map.put("sign", signValue);

        map.put("signType", "v2");

        map.put("type", "1");

        map.put("channel", String.valueOf(channel));

        map.put("rate", String.valueOf(rate));

        map.put("format", String.valueOf(format));

        map.put("docType", "json");

        // Timeout is sent only when it is positive; with 0 the key is left out.
        if (timeout > 0) {
            map.put("timeout", String.valueOf(timeout));
        }

        return map;
    }

    /**
     * Falls back to 10 * 1000 = 10000 ms when timeout is 0 or negative. buildParams does not use
     * this fallback; it omits a timeout that is not positive.
     */
    public final int getTimeout() {
        if (timeout < 1) {
            return 10 * 1000;
        }

        return timeout;
    }

    public String buildQuery(Context context, String paramsQuery, String audio) {
        Map<String, String> map = buildParams(context, paramsQuery, audio);

        StringBuilder build = new StringBuilder("");

        // Order follows the iteration order of the map from RequestParams. Every pair that is kept
        // ends with "&", so the result has a trailing "&".
        for (Map.Entry<String, String> param : map.entrySet()) {
            String key = param.getKey();

            String value = param.getValue();

            // Null or empty values, such as a langType that was never set, are dropped. Only
            // values are encoded, never keys.
            if (!TextUtils.isEmpty(value)) {

                build.append(key)
                        .append("=")
                        .append(Uri.encode(value))
                        .append("&");
            }
        }

        return build.toString();
    }

    /**
     * Read from SdkConfig on each call, so a key set after the request was built still applies.
     */
    public final String getAppKey() {
        return SdkConfig.appKey;
    }
    /**
     * Defaults are format "wav" and channel 1. langType stays null, and timeout and rate stay 0,
     * unless they are set. Each setter returns this same Builder, so calls can be chained before
     * build.
     */
    public static final class Builder {
        //评分/识别语言类型
        public String langType;
        //音频格式
        public String format = AudioFormat.DEFAULT_FORMAT;
        //网络请求超时
        public int timeout;
        //针对硬件设备采集的声道数
        public int channel = 1;
        //语音的采样率
        public int rate;


        public static String getLangType(Builder builder) {
            return builder.langType;
        }

        public static String getFormat(Builder builder) {
            return builder.format;
        }

        public static int getRate(Builder builder) {
            return builder.rate;
        }

        public static int getChannel(Builder builder) {
            return builder.channel;
        }

        public static int getTimeout(Builder builder) {
            return builder.timeout;
        }

        public final Builder setFormat(String format) {
            this.format = format;
            return this;
        }

        public final Builder setLangType(String langType) {
            this.langType = langType;
            return this;
        }

        public final Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public final Builder setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public final Builder setRate(int rate) {
            this.rate = rate;
            return this;
        }

        public final TranslateRequest build() {
            return new TranslateRequest(this);
        }

    }
}
