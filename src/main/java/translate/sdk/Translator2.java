/*
 * Wraps one TranslateRequest and hands each translate call to SpeechEvaluator with the application
 * context from SdkConfig. A null callback ends the call after a log line. A null context is only
 * logged, and evaluation still goes ahead with it.
 */
package translate.sdk;

import android.content.Context;

import sdk.speech.base.core.SdkConfig;
import sdk.speech.base.common.Logger;

import speech.eval.SpeechEvaluator;

public class Translator2 {

    public TranslateRequest request;

    public Translator2(TranslateRequest request) {
        this.request = request;
    }

    public static Translator2 create(TranslateRequest request) {
        return new Translator2(request);
    }

    public void translate(String query, String text, TranslateCallback callback) {

        if (callback == null) {
            Logger.error("translate result callback is null listener!");
            return;
        }

        Context context = SdkConfig.getContext();

        if (context == null) {
            Logger.error("This application may be not init,please use YouDaoApplication init");
        }

        SpeechEvaluator.evaluate(context, query, text, request, callback);

    }



}
