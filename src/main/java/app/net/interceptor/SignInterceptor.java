/*
 * Adds a sign field to JSON request bodies before they are sent. intercept copies URL and headers,
 * reads the body as UTF-8 and cuts the text from the first '{' to the last '}'. It then joins each
 * top-level value in JSONObject.keys() order, hashes the result with SignUtils.hashLower and
 * stores it under "sign".
 */
package app.net.interceptor;

import android.util.Log;

import app.net.SignUtils;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签名拦截器：把请求参数的值拼接后生成sign加入请求体
 */
public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder build = request.newBuilder();
        build.url(request.url());
        build.headers(request.headers());

        RequestBody body = request.body();
        Buffer buffer = new Buffer();
        body.writeTo(buffer);

        String buf = buffer.readUtf8();
        buffer.close();
        String substring = buf.substring(buf.indexOf("{"), buf.lastIndexOf("}") + 1);
        Log.e("ZXY", "SignInterceptor请求值:" + substring);
        JSONObject jsonObject = null;
        StringBuffer sb = new StringBuffer();

        try {
            jsonObject = new JSONObject(substring);
            // Only values are joined, with no keys or separators: {"a":"1","b":"2"} gives "12",
            // and that string is hashed.
            for (Iterator<String> i = jsonObject.keys();i.hasNext(); ) {
                String key = i.next();
                sb.append(jsonObject.getString(key));
            }
            jsonObject.put("sign", SignUtils.hashLower(sb.toString()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ZXY", "SignInterceptor:校验请求参数:" + jsonObject);
        // When parsing failed, jsonObject is null and the unmodified request goes on. Otherwise
        // the request is rebuilt as a POST with content type application/json.
        if (jsonObject != null) {
            build.post(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
            request = build.build();

        }
        return chain.proceed(request);
    }
}
