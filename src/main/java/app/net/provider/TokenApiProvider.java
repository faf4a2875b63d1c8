/*
 * Builds and shares the Retrofit for requests that carry the Remember-Token header without
 * signing. Its client logs with Level.BODY and runs TokenInterceptor, which also clears the stored
 * token when a reply has code -100. Creator.create builds the Retrofit only while the static field
 * is null, and each TokenApiProvider returns that shared instance.
 */
package app.net.provider;

import app.net.ApiConfig;
import app.net.ApiProvider;
import app.net.interceptor.TokenInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 需要token的接口请求类
 */
public class TokenApiProvider implements ApiProvider {
    /**
     * One Retrofit shared by every instance; it stays null until Creator.create runs.
     */
    public static Retrofit retrofit;

    public static Retrofit setRetrofit(Retrofit retrofit) {
        TokenApiProvider.retrofit = retrofit;
        return TokenApiProvider.retrofit;
    }

    public static Retrofit getSharedRetrofit() {
         return retrofit;
     }

     @Override
     public Retrofit getRetrofit() {
         return retrofit;
     }

     /**
      * 创建TokenApiProvider
      */
     public static class Creator {
         public final long connectTimeout = 30;
         public final long readTimeout = 30;
         /**
          * 创建Retrofit
          */
         private void buildRetrofit() {
             //Log日志拦截器
             HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
             interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
             TokenInterceptor token = new TokenInterceptor();

             OkHttpClient.Builder builder = new OkHttpClient.Builder();
             builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
             builder.readTimeout(readTimeout, TimeUnit.SECONDS);
             builder.addInterceptor(interceptor);
             // TokenInterceptor reads the token from preferences on each request, so the one
             // client built here keeps picking up token changes.
             builder.addInterceptor(token);
             OkHttpClient build = builder.build();
             //创建Retrofit
             Retrofit.Builder rBuilder = new Retrofit.Builder();
             rBuilder.client(build);
             rBuilder.baseUrl(ApiConfig.baseUrl());
             rBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
             rBuilder.addConverterFactory(GsonConverterFactory.create());
             setRetrofit( rBuilder.build());

         }

         /**
          * 创建TokenApiProvider
          */
         public TokenApiProvider create() {
             // Only the first call builds; later ones, from any Creator, return a provider over
             // the same Retrofit.
             if (TokenApiProvider.getSharedRetrofit() == null) {
                 buildRetrofit();
             }
             return new TokenApiProvider();
         }
     }
 }
