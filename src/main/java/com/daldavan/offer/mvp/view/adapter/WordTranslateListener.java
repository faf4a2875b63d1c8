/*
 * Receives translation results for a tapped word. It hands the single-result translation to the
 * adapter's translateCallback and then posts a TranslateDoneRunnable to the adapter's handler to
 * drop the popup. The error and batch callbacks do nothing.
 */
package com.daldavan.offer.mvp.view.adapter;

import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;

import java.util.List;

/**
 * 有道翻译结果回调
 *
 */

public class WordTranslateListener implements TranslateListener {

    public final WordClickListener clickListener;

    public WordTranslateListener(WordClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Translate translation, String input, String requestId) {
        // translateCallback is used without a null check, so it must be set before any word is
        // tapped.
        clickListener.adapter.translateCallback.onResult(translation);

        // The cleanup is posted to the handler rather than run here.
        clickListener.adapter.handler.post(new TranslateDoneRunnable(this));
    }

    @Override
    public void onError(TranslateErrorCode error, String requestId) {

    }

    @Override
    public void onResult(List<Translate> p1, List<String> p2, List<TranslateErrorCode> p3, String p4) {

    }
}
