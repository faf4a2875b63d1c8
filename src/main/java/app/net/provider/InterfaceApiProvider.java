package app.net.provider;

import app.net.ApiProvider;
import app.net.interceptor.SignInterceptor;
import app.net.interceptor.TokenInterceptor;

import i.z;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口请求类
 */
 public class InterfaceApiProvider implements ApiProvider {
    /**
     * Static, so every InterfaceApiProvider returns the same Retrofit once it has been built.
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
          * Values are in seconds; they are passed to builder.b and builder.d together with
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
             interceptor.a(i.l0.a_2.a_3.BODY);
             //TokenInterceptor 请求头拦截器
             TokenInterceptor token = new TokenInterceptor();
             //签名拦截器
             SignInterceptor sign = new SignInterceptor();

             z.b_2 builder = new z.b_2();
             builder.b(connectTimeout, TimeUnit.SECONDS);
             builder.d(readTimeout, TimeUnit.SECONDS);
             builder.a(interceptor);
             // Both TokenInterceptor and SignInterceptor are attached, so requests get the
             // Remember-Token header and a sign field in the JSON body.
             builder.a(token);
             builder.a(sign);
             //创建Retrofit
             Retrofit.Builder rBuilder = new Retrofit.Builder();
             rBuilder.client(builder.a());
             rBuilder.baseUrl("https://api.example/");
             rBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
             rBuilder.addConverterFactory(GsonConverterFactory.create());

             InterfaceApiProvider.setRetrofit(rBuilder.build());

         }

         /**
          * 创建InterfaceApiProvider
          */
         public InterfaceApiProvider create() {
             // Builds only while no shared Retrofit exists; later calls reuse it and wrap it in a
             // new provider object.
             if (InterfaceApiProvider.getSharedRetrofit() == null) {
                 buildRetrofit();
             }
             return new InterfaceApiProvider();
         }
     }
 }
