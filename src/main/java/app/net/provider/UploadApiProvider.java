package app.net.provider;

import app.net.ApiProvider;

import i.z;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 上传Provider
 */
public class UploadApiProvider implements ApiProvider {
    /**
     * Static, so every UploadApiProvider returns the same Retrofit once it has been built.
     */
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

    /**
     * Builds the upload client with only the log interceptor: no token header and no sign field.
     */
    public static class Creator {
        public final long connectTimeout = 30;
        public final long readTimeout = 30;

        private void buildRetrofit() {
            //Log日志拦截器
            i.l0.a_2 interceptor = new i.l0.a_2();
            interceptor.a(i.l0.a_2.a_3.BODY);
            z.b_2 builder = new z.b_2();
            // Values are in seconds, 30 each.
            builder.b(connectTimeout, TimeUnit.SECONDS);
            builder.d(readTimeout, TimeUnit.SECONDS);
            builder.a(interceptor);
            //创建Retrofit
            Retrofit.Builder rBuilder = new Retrofit.Builder();
            rBuilder.client(builder.a());
            rBuilder.baseUrl("https://api.example/");
            rBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            rBuilder.addConverterFactory(GsonConverterFactory.create());
            setRetrofit( rBuilder.build());
        }

        /**
         * Builds only while no shared Retrofit exists; later calls reuse it.
         */
        public UploadApiProvider create() {
            if (UploadApiProvider.getSharedRetrofit() == null) {
                buildRetrofit();
            }
            return new UploadApiProvider();
        }

    }
}
