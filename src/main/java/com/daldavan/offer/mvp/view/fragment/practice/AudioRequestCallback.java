/*
 * Receives the speech-evaluation outcome for one recorded sentence and passes the score to
 * FollowReadFragment by posting a ResultUpdateTask to the fragment's handler. Errors are only
 * logged. The fields are captured at construction so the task knows which row and recording the
 * score belongs to.
 */
package com.daldavan.offer.mvp.view.fragment.practice;

import android.os.Handler;
import android.util.Log;

import translate.sdk.SpeechEvalResult;
import translate.sdk.TranslateCallback;

public class AudioRequestCallback implements TranslateCallback {
    public final FollowReadFragment fragment;
    public final int currentPosition;
    public final String recordingPath;
    public final int recordSeconds;

    public AudioRequestCallback(FollowReadFragment fragment, int currentPosition, String recordingPath, int recordSeconds) {
        this.fragment = fragment;
        this.currentPosition = currentPosition;
        this.recordingPath = recordingPath;
        this.recordSeconds = recordSeconds;
    }

    @Override
    public void onError(int errCode) {
        Log.e("=====", "onError: "+errCode );
    }

    @Override
    public void onResult(SpeechEvalResult result, String rawResult) {
        // FollowReadFragment.onDestroy sets handler to null, so a result that arrives after
        // destruction is dropped here.
        Handler handler = fragment.handler;
        if (handler != null) {
            handler.post(new ResultUpdateTask(this, result));
        }
    }
}
