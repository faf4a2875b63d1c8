// Stand-in for the Umeng share SDK (UMShareAPI), a remote share service, written for this app.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** No share app is ever opened here, so no result comes back to hand on. */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
