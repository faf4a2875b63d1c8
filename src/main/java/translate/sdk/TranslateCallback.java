/*
 * Receives either a parsed result with its response string, or an error code.
 */
package translate.sdk;

/**
 * 翻译结果回调
 */

public interface TranslateCallback {
    void onResult(SpeechEvalResult result, String res);

    void onError(int code);
}
