package app.net.interceptor;

import android.util.Log;

import c.c.a.b.w0;

import com.daldavan.lib_core.base.BaseEntity;
import com.google.gson.Gson;

import i.c0;
import i.e0;
import i.f0;
import i.w;
import i.x;

import j.c_2;
import j.e_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

/**
 * 请求头拦截器：添加token并处理token失效
 */
public class TokenInterceptor implements w {

    /**
     * Decodes a clone of the buffered body, so the response returned by intercept still holds its
     * body for later readers.
     */
    public static String readBody(e0 response) {
        Charset UTF8 = Charset.forName("UTF-8");
        f0 responseBody = response.a();
        e_2 bodySource = responseBody.source();
        try {
            bodySource.d(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        c_2 buffer = bodySource.e();
        Charset charset = UTF8;
        x contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                // The charset stays UTF-8 when there is no content type or when
                // UnsupportedCharsetException is thrown.
                charset = contentType.a(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        //返回请求结果
        return buffer.clone().a(charset);
    }


    @Override
    public e0 intercept(w.a_2 chain) throws IOException {
        c0 request = chain.request();
        c0.a_2 build = request.f();
        build.a(request.c());
        // The header value is read from w0.f("tk") on every request, so a change to it applies to
        // the next call.
        build.a("Remember-Token", w0.f("tk"));
        build.a(request.h());
        if (request.a() != null) {
            build.c(request.a());
        }
        /**
         * 响应
         */
        e0 response = chain.a(build.a());
        /**
         * 读取body，不能直接response.body().string(),返回就为空了
         */
        String body = readBody(response);
        /**
         * BaseEntity为接口返回的基类
         */
        BaseEntity baseEntity = new Gson().fromJson(body, BaseEntity.class);
        /**
         * token失效的处理
         */
        if (baseEntity.getCode() == -100) {
            // On -100, w0.h("tk") runs and w0.b sets "_code" to "-100". Any other code runs
            // w0.h("_code").
            w0.h("tk");
            w0.b("_code", "-100");
            Log.e("====", "intercept: "+baseEntity.getCode());
        }else{
            w0.h("_code");
        }

        // The same response object is returned in both branches, so callers still receive the -100
        // body.
        return response;
    }
}
