/*
 * Builds and shares the Retrofit for requests whose JSON body must carry a sign field but no token
 * header. The client logs with Level.BODY and then runs SignInterceptor. Creator.create builds it
 * only while the static field is null and stores it through setRetrofit, and each SignApiProvider
 * returns that static instance.
 */
package app.net.provider;

import app.net.ApiConfig;
import app.net.ApiProvider;
import app.net.interceptor.SignInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 需要签名的接口请求类
 */
public class SignApiProvider implements ApiProvider {
    /**
     * Static, so one Retrofit serves every SignApiProvider; null until the first build.
     */
    public static Retrofit retrofit;

    public static Retrofit setRetrofit(Retrofit retrofit) {
        SignApiProvider.retrofit = retrofit;
        return SignApiProvider.retrofit;
     }

     public static Retrofit getSharedRetrofit() {
         return retrofit;
     }

     @Override
     public Retrofit getRetrofit() {
         return retrofit;
     }

     /**
      * 创建SignApiProvider
      */
     public static class Creator {
         /**
          * Values are in seconds; they are passed to connectTimeout and readTimeout with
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
             //可以设置你所需要的级别,这里设置全部都显示
             interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
             //签名拦截器
             SignInterceptor sign = new SignInterceptor();

             // The logging interceptor is added before SignInterceptor, so the logged request body
             // is the one without the sign field.
             OkHttpClient.Builder builder = new OkHttpClient.Builder();
             builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
             builder.readTimeout(readTimeout, TimeUnit.SECONDS);
             //添加log拦截器
             builder.addInterceptor(interceptor);
             //添加签名拦截器
             builder.addInterceptor(sign);
             //创建Retrofit
             Retrofit.Builder rBuilder = new Retrofit.Builder();
             rBuilder.client(builder.build());
             // The base URL is read once, when the Retrofit is built, so later changes to it do
             // not reach an already built instance.
             rBuilder.baseUrl(ApiConfig.baseUrl());
             rBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
             rBuilder.addConverterFactory(GsonConverterFactory.create());
             setRetrofit( rBuilder.build());

         }

         /**
          * 创建SignApiProvider
          */
         public SignApiProvider create() {
             // Reuses any Retrofit already stored, so a new Creator does not rebuild the client
             // once one exists.
             if (SignApiProvider.getSharedRetrofit() == null) {
                 buildRetrofit();
             }
             return new SignApiProvider();
         }
     }
 }
