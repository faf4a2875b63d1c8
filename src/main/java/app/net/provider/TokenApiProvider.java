package app.net.provider;

import app.net.ApiProvider;
import app.net.interceptor.TokenInterceptor;

import i.z;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 需要token的接口请求类
 */
public class TokenApiProvider implements ApiProvider {
    /**
     * Static, so every TokenApiProvider returns the same Retrofit once it has been built.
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
             i.l0.a_2 interceptor = new i.l0.a_2();
             interceptor.a(i.l0.a_2.a_3.BODY);
             // With this interceptor every request carries Remember-Token and every response body
             // is parsed for code -100; there is no sign step.
             TokenInterceptor token = new TokenInterceptor();

             z.b_2 builder = new z.b_2();
             // Values are in seconds, 30 each.
             builder.b(connectTimeout, TimeUnit.SECONDS);
             builder.d(readTimeout, TimeUnit.SECONDS);
             builder.a(interceptor);
             builder.a(token);
             z build = builder.a();
             //创建Retrofit
             Retrofit.Builder rBuilder = new Retrofit.Builder();
             rBuilder.client(build);
             rBuilder.baseUrl("https://api.example/");
             rBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
             rBuilder.addConverterFactory(GsonConverterFactory.create());
             setRetrofit( rBuilder.build());

         }

         /**
          * 创建TokenApiProvider
          */
         public TokenApiProvider create() {
             // Builds only while no shared Retrofit exists; later calls reuse it and wrap it in a
             // new provider object.
             if (TokenApiProvider.getSharedRetrofit() == null) {
                 buildRetrofit();
             }
             return new TokenApiProvider();
         }
     }
 }
