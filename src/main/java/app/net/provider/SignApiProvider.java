package app.net.provider;

import app.net.ApiProvider;
import app.net.interceptor.SignInterceptor;

import i.z;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 需要签名的接口请求类
 */
public class SignApiProvider implements ApiProvider {
    /**
     * Static, so every SignApiProvider returns the same Retrofit once it has been built.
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
          * Values are in seconds; they are passed to builder.b and builder.d with
          * TimeUnit.SECONDS.
          */
         public final long connectTimeout = 30;
         public final long readTimeout = 30;
         /**
          * 创建Retrofit
          */
         private void buildRetrofit() {
             //Log日志拦截器
             i.l0.a_2 interceptor = new i.l0.a_2();
             //可以设置你所需要的级别,这里设置全部都显示
             interceptor.a(i.l0.a_2.a_3.BODY);
             //签名拦截器
             SignInterceptor sign = new SignInterceptor();

             // The client gets the log and sign interceptors only, so requests carry a sign field
             // but no Remember-Token header.
             z.b_2 builder = new z.b_2();
             builder.b(connectTimeout, TimeUnit.SECONDS);
             builder.d(readTimeout, TimeUnit.SECONDS);
             //添加log拦截器
             builder.a(interceptor);
             //添加签名拦截器
             builder.a(sign);
             //创建Retrofit
             Retrofit.Builder rBuilder = new Retrofit.Builder();
             rBuilder.client(builder.a());
             rBuilder.baseUrl("https://api.example/");
             rBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
             rBuilder.addConverterFactory(GsonConverterFactory.create());
             setRetrofit( rBuilder.build());

         }

         /**
          * 创建SignApiProvider
          */
         public SignApiProvider create() {
             // Builds only while no shared Retrofit exists; later calls reuse it and wrap it in a
             // new provider object.
             if (SignApiProvider.getSharedRetrofit() == null) {
                 buildRetrofit();
             }
             return new SignApiProvider();
         }
     }
 }
