package app.base.core.util;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;

/**
 * 分享初始化：BaseActivity.onCreate calls init and then setup for every screen.
 */
public class ShareHelper {

    /**
     * Binds the share API to the screen, so the share popup and onActivityResult find it ready.
     */
    public static void init(Activity activity) {
        UMShareAPI.get(activity);
    }

    /**
     * The share platforms need no per-screen settings; the app-wide ones are made once, in App.
     */
    public static void setup(Activity activity) {
    }
}
