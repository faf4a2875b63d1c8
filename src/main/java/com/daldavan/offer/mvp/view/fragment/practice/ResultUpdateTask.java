/*
 * Writes one evaluation result into the fragment's resultList and refreshes that adapter row. It
 * is posted to the fragment's Handler, so it runs on the handler's thread rather than on a Timer.
 */
package com.daldavan.offer.mvp.view.fragment.practice;

import java.util.TimerTask;

import translate.sdk.SpeechEvalResult;

import com.daldavan.offer.mvp.view.adapter.ArticleAdapter;

public class ResultUpdateTask extends TimerTask {
    public final AudioRequestCallback callback;
    public final SpeechEvalResult result;

    public ResultUpdateTask(AudioRequestCallback callback, SpeechEvalResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        int position = callback.currentPosition;
        // A callback position of -1 falls back to the fragment's current sentence. For example, -1
        // with currentPosition 3 updates row 3. The index must be within resultList, which
        // initView sizes to the sentence count.
        position = position == -1 ? callback.fragment.currentPosition : position;
        callback.fragment.resultList.set(position, new ArticleAdapter.SentenceScore(callback.recordingPath, callback.recordSeconds, true, result.getFluency(), result.getIntegrity(), result.getPronunciation()));
        callback.fragment.articleAdapter.notifyItemChanged(position);//如果估分则更新
    }
}
