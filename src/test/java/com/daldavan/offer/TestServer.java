package com.daldavan.offer;

import android.os.Looper;

import app.net.ApiManager;
import app.net.ServiceType;
import app.net.provider.NullApiProvider;
import app.net.provider.TokenApiProvider;

import com.blankj.utilcode.util.SPStaticUtils;
import com.daldavan.lib_core.base.Api;
import com.daldavan.lib_core.base.LoginEntity;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import server.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API server stand-in once per Robolectric sandbox (each loads its own classes) and
 * points the app's API setting at it. The app's Retrofit providers are built once per sandbox, so
 * its tests share this one server; the setting is JVM-wide, so each call points it here again.
 */
public final class TestServer {

    private static ApiServer server;

    public static synchronized ApiServer get() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("offer.api.base", server.baseUrl());
        return server;
    }

    /**
     * Runs the main looper until the condition holds (answers arrive from OkHttp's threads), and
     * then until the requests still running have answered too.
     */
    public static void waitUntil(BooleanSupplier condition) {
        loop(condition);
        settle();
    }

    private static void loop(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request of the app is running and their answers have been handled. */
    public static void settle() {
        loop(() -> running(TokenApiProvider.getSharedRetrofit()) + running(NullApiProvider.getSharedRetrofit()) == 0);
    }

    private static int running(Retrofit retrofit) {
        return retrofit == null ? 0 : ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
    }

    /** Registers or logs in phone with the code the server issued, and returns its token. */
    public static String token(long phone) {
        return account(phone).getRemember_token();
    }

    /** Logs phone in and stores token and uid the way the login screens do. */
    public static LoginEntity.DataBean login(long phone) {
        LoginEntity.DataBean data = account(phone);
        SPStaticUtils.put("tk", data.getRemember_token());
        SPStaticUtils.put("u", data.getUid() + "");
        return data;
    }

    private static LoginEntity.DataBean account(long phone) {
        Api api = ApiManager.getInstance().getService(ServiceType.NULL).getRetrofit().create(Api.class);
        api.getCode(phone, 1).blockingFirst();
        int code = Integer.parseInt(get().lastSmsCode(String.valueOf(phone)));
        return api.login(phone, 1, code, "Android").blockingFirst().getData();
    }
}
