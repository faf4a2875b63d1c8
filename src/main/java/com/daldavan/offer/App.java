package com.daldavan.offer;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import sdk.speech.base.core.SdkConfig;

/**
 * The application: keeps the context the screens ask for and sets up the SDKs before any screen
 * starts (the preference store, and the speech/translate SDK's context and app key).
 */
public class App extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Utils.init(this);
        SdkConfig.init(this, getPackageName());
    }
}
