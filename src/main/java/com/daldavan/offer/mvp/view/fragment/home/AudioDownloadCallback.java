/*
 * Passes the speech evaluation of one recording back to the fragment. onResult wraps the result in
 * an UpdateItemTask and posts it through the fragment's handler, so the score is written into the
 * fragment's items, and its row is redrawn, on that handler's thread. onError only logs the code.
 */
package com.daldavan.offer.mvp.view.fragment.home;

import android.os.Handler;
import android.util.Log;

import translate.sdk.SpeechEvalResult;
import translate.sdk.TranslateCallback;

/**
 * Receives the evaluation of one recording. recordingPath is the recording's path and
 * recordSeconds its length in seconds.
 */
public class AudioDownloadCallback implements TranslateCallback {

    public final FollowUpFragment fragment;
    public final String recordingPath;
    public final int recordSeconds;

    public AudioDownloadCallback(FollowUpFragment fragment, String recordingPath, int recordSeconds) {
        this.fragment = fragment;
        this.recordingPath = recordingPath;
        this.recordSeconds = recordSeconds;
    }

    @Override
    public void onError(int i) {
        Log.e("=====", "onError: " + i);
    }

    @Override
    public void onResult(SpeechEvalResult speechEvalResult, String s) {
        // The field is read once, so the null check and the post use the same reference. After
        // onDestroy the field is null and the result is only logged.
        Handler handler = fragment.handler;
        if (handler != null) {
            handler.post(new UpdateItemTask(this, speechEvalResult));
        }
        Log.e("====", "onResult: " + speechEvalResult.getJson());
    }
}
