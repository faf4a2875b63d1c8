// Stand-in for the Umeng push SDK (UTrack callbacks), written for this app.
package com.umeng.message;

public class UTrack {

    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
