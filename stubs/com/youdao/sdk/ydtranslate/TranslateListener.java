// Stand-in for the Youdao translate SDK (TranslateListener), written for this app.
package com.youdao.sdk.ydtranslate;

import java.util.List;

/** Receives the outcome of a lookup: one result, a batch of results, or an error. */
public interface TranslateListener {
    void onResult(Translate result, String input, String requestId);

    void onResult(List<Translate> results, List<String> inputs, List<TranslateErrorCode> errors, String requestId);

    void onError(TranslateErrorCode error, String requestId);
}
