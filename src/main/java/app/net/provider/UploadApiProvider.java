/*
 * Builds and shares the Retrofit for uploads, whose client only logs with Level.BODY and adds no
 * token header or sign. Creator.create builds it once into the static field, and getRetrofit on
 * every UploadApiProvider returns that instance.
 */
package app.net.provider;

import app.net.ApiConfig;
import app.net.ApiProvider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 上传Provider
 */
public class UploadApiProvider implements ApiProvider {
    public static Retrofit retrofit;

    public static Retrofit setRetrofit(Retrofit retrofit) {
        UploadApiProvider.retrofit = retrofit;
        return UploadApiProvider.retrofit;
    }

    public static Retrofit getSharedRetrofit() {
        return UploadApiProvider.retrofit;
    }

    @Override
    public Retrofit getRetrofit() {
        return retrofit;
    }

    public static class Creator {
        /**
         * Timeouts in seconds, passed with TimeUnit.SECONDS to the client builder.
         */
        public final long connectTimeout = 30;
        public final long readTimeout = 30;

        private void buildRetrofit() {
            //Log日志拦截器
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // No token or sign interceptor is added, so requests go out with only the headers and
            // body the caller set.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
            builder.readTimeout(readTimeout, TimeUnit.SECONDS);
            builder.addInterceptor(interceptor);
            //创建Retrofit
            Retrofit.Builder rBuilder = new Retrofit.Builder();
            rBuilder.client(builder.build());
            rBuilder.baseUrl(ApiConfig.baseUrl());
            rBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            rBuilder.addConverterFactory(GsonConverterFactory.create());
            setRetrofit( rBuilder.build());
        }

        /**
         * Builds only while the static Retrofit is null; otherwise it returns a new provider over
         * the existing one.
         */
        public UploadApiProvider create() {
            if (UploadApiProvider.getSharedRetrofit() == null) {
                buildRetrofit();
            }
            return new UploadApiProvider();
        }

    }
}
