/*
 * Sends the stored token with each request and checks replies for the token-expired code.
 * intercept adds the Remember-Token header and proceeds. It then reads the reply through readBody
 * without consuming it, parses it as BaseEntity with Gson and updates the "tk" and "_code"
 * preferences. The original Response is returned to the caller on every path.
 */
package app.net.interceptor;

import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.BaseEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

/**
 * 请求头拦截器：添加token并处理token失效
 */
public class TokenInterceptor implements Interceptor {

    /**
     * Buffers the whole body with request(Long.MAX_VALUE) and reads a clone of the buffer, so the
     * bytes stay in the source and later readers of response.body() still get them. It uses the
     * content type's charset and falls back to UTF-8 when none is given or it is unsupported.
     */
    public static String readBody(Response response) throws IOException {
        Charset UTF8 = Charset.forName("UTF-8");
        ResponseBody responseBody = response.body();
        BufferedSource bodySource = responseBody.source();
        bodySource.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = bodySource.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        //返回请求结果
        return buffer.clone().readString(charset);
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder build = request.newBuilder();
        build.headers(request.headers());
        // The header value is read from "tk" on every request, so a change to it applies to
        // the next call.
        build.header("Remember-Token", SPStaticUtils.getString("tk"));
        build.url(request.url());
        // A request with a body is sent as POST carrying that same body. One without a body keeps
        // the method it had.
        if (request.body() != null) {
            build.post(request.body());
        }
        /**
         * 响应
         */
        Response response = chain.proceed(build.build());
        /**
         * 读取body，不能直接response.body().string(),返回就为空了
         */
        String body = readBody(response);
        /**
         * BaseEntity为接口返回的基类
         */
        BaseEntity baseEntity;
        // Text that is not valid JSON makes Gson throw, and an empty body makes it return null.
        // Both cases return the response and leave the preferences untouched.
        try {
            baseEntity = new Gson().fromJson(body, BaseEntity.class);
        } catch (JsonParseException e) {
            return response;
        }
        if (baseEntity == null) {
            return response;
        }
        /**
         * token失效的处理
         */
        if (baseEntity.getCode() == -100) {
            // On -100, "tk" is removed and "_code" is set to "-100". Any other code removes
            // "_code".
            SPStaticUtils.remove("tk");
            SPStaticUtils.put("_code", "-100");
            Log.e("====", "intercept: "+baseEntity.getCode());
        }else{
            SPStaticUtils.remove("_code");
        }

        return response;
    }
}
