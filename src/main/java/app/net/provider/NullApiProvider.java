/*
 * Builds and shares a Retrofit whose client only logs, with no token or sign handling.
 * Creator.create builds it once into the static field, and each NullApiProvider returns that
 * shared instance.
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
 * 空接口请求类
 */
public class NullApiProvider implements ApiProvider {
    public static Retrofit retrofit;

    public static Retrofit setRetrofit(Retrofit retrofit) {
        NullApiProvider.retrofit = retrofit;
        return NullApiProvider.retrofit;
    }

    public static Retrofit getSharedRetrofit() {
         return retrofit;
     }

     @Override
     public Retrofit getRetrofit() {
         return retrofit;
     }

     /**
      * 创建NullApiProvider
      */
     public static class Creator {
         /**
          * Timeouts in seconds, passed with TimeUnit.SECONDS: 100 here, against 30 in each of the
          * other providers.
          */
         public final long connectTimeout = 100;
         public final long readTimeout = 100;
         /**
          * 创建Retrofit
          */
         private void buildRetrofit() {
             //Log日志拦截器
             HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
             // Level.BODY logs headers and bodies of both requests and responses.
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

             setRetrofit(rBuilder.build());
         }

         /**
          * 创建NullApiProvider
          */
         public NullApiProvider create() {
             // Builds only while the static Retrofit is null. Later calls wrap the existing one,
             // so the 100-second values apply only to the first build.
             if (NullApiProvider.getSharedRetrofit() == null) {
                 buildRetrofit();
             }
             return new NullApiProvider();
         }
     }
 }
