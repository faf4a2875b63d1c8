package com.daldavan.offer.mvp.view.fragment.home;

import translate.sdk.SpeechEvalResult;

import com.daldavan.offer.mvp.view.adapter.Article3Adapter;

import java.util.TimerTask;

/**
 * Runs through Handler.post; the TimerTask is used only as a Runnable.
 */
public class UpdateItemTask extends TimerTask {

    public final AudioDownloadCallback callback;
    public final SpeechEvalResult result;

    public UpdateItemTask(AudioDownloadCallback callback, SpeechEvalResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // Replaces the entry at currentIndex as it is when this runs, which requires currentIndex
        // >= 0. The recording's length in seconds is stored inside the score.
        callback.fragment.items.set(
                callback.fragment.currentIndex,
                new Article3Adapter.SentenceScore(callback.recordingPath,
                        callback.recordSeconds,
                        true,
                        result.getFluency(),
                        result.getIntegrity(),
                        result.getPronunciation()));
        callback.fragment.adapter.notifyItemChanged(callback.fragment.currentIndex);
    }
}
