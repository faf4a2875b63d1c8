/*
 * Builds and shares the Retrofit for requests that need both the token header and a signed body.
 * Creator.create builds the Retrofit only while the static field is empty and stores it there
 * through setRetrofit. Every InterfaceApiProvider then returns that same Retrofit from
 * getRetrofit. The client runs the logging, token and sign interceptors, with the base URL from
 * ApiConfig, an RxJava2 call adapter and a Gson converter.
 */
package app.net.provider;

import app.net.ApiConfig;
import app.net.ApiProvider;
import app.net.interceptor.SignInterceptor;
import app.net.interceptor.TokenInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口请求类
 */
 public class InterfaceApiProvider implements ApiProvider {
    /**
     * Shared by all instances; null until the first Creator.create call builds it.
     */
    public static Retrofit retrofit;

    public static Retrofit setRetrofit(Retrofit retrofit) {
         InterfaceApiProvider.retrofit = retrofit;
         return InterfaceApiProvider.retrofit;
     }

     public static Retrofit getSharedRetrofit() {
         return retrofit;
     }

     @Override
     public Retrofit getRetrofit() {
         return retrofit;
     }

     /**
      * 创建InterfaceApiProvider
      */
     public static class Creator {
         /**
          * Values are in seconds; they are passed to connectTimeout and readTimeout together with
          * TimeUnit.SECONDS.
          */
         public final long connectTimeout = 30;
         public final long readTimeout = 30;
         /**
          * 创建Retrofit
          */
         private void buildRetrofit() {
             //Log日志拦截器
             HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
             interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
             //TokenInterceptor 请求头拦截器
             TokenInterceptor token = new TokenInterceptor();
             //签名拦截器
             SignInterceptor sign = new SignInterceptor();

             OkHttpClient.Builder builder = new OkHttpClient.Builder();
             builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
             builder.readTimeout(readTimeout, TimeUnit.SECONDS);
             // OkHttp runs these in the order added. Logging sees the request before the header
             // and sign are added; TokenInterceptor then adds the header, and SignInterceptor
             // rewrites the body last.
             builder.addInterceptor(interceptor);
             builder.addInterceptor(token);
             builder.addInterceptor(sign);
             //创建Retrofit
             Retrofit.Builder rBuilder = new Retrofit.Builder();
             rBuilder.client(builder.build());
             rBuilder.baseUrl(ApiConfig.baseUrl());
             rBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
             rBuilder.addConverterFactory(GsonConverterFactory.create());

             InterfaceApiProvider.setRetrofit(rBuilder.build());

         }

         /**
          * 创建InterfaceApiProvider
          */
         public InterfaceApiProvider create() {
             // A later Creator reuses the existing Retrofit, so timeouts or interceptors changed
             // here take effect only while the static field is still null.
             if (InterfaceApiProvider.getSharedRetrofit() == null) {
                 buildRetrofit();
             }
             return new InterfaceApiProvider();
         }
     }
 }
