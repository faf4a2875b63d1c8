/*
 * Posts a recording with its reference text to the base URL plus iseapi and reports the outcome to
 * a TranslateCallback. The query built by the request builder is encrypted into two values sent as
 * s and et, using the builder's timeout. Transport failures map to HTTP_REQUEST_ERROR, while
 * response bodies are parsed into a SpeechEvalResult.
 */
package speech.eval;

import android.content.Context;

import translate.sdk.base.common.SdkLogger;
import translate.sdk.base.common.http.HttpHelper;
import translate.sdk.base.util.HttpError;
import translate.sdk.base.util.QueryEncryptor;
import translate.sdk.SpeechEvalResult;
import translate.sdk.TranslateCallback;
import translate.sdk.TranslateRequest;

import com.youdao.sdk.ydtranslate.TranslateErrorCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音评测封装
 *
 */
public class SpeechEvaluator {

    /**
     * 评测原始录音内容
     *
     * @param context    上下文
     * @param audio      待评测音频
     * @param refText    评测的关联文本
     * @param builder    请求参数builder
     * @param listener   监听结果回调
     */
    public static void evaluate(final Context context, String audio, final String refText,
                                final TranslateRequest builder, final TranslateCallback listener) {
        Map<String, String> params = new HashMap<>();
        // Element 0 of the encrypted result is sent as s and element 1 as et, so the array must
        // have at least two entries.
        String[] encrypt = QueryEncryptor.encrypt(builder.buildQuery(context, audio, refText));
        params.put("s", encrypt[0]);
        params.put("et", encrypt[1]);
        HttpHelper.postRequest(app.net.ApiConfig.baseUrl() + "iseapi", params, new HttpHelper.ResponseListener() {
            @Override
            public void onError(HttpError e) {
                SdkLogger.log("evaluateFromServer  http error:" + e.name());
                if (listener != null) {
                    listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR.getCode());
                }
            }

            @Override
            public void onResult(String result) {
                SdkLogger.log("evaluateFromServer onResult");
                if (listener != null) {
                    SpeechEvalResult evaluateResult = new SpeechEvalResult(result);
                    // A parsed body with a nonzero error code goes to onError instead of onResult,
                    // so only code 0 reaches the caller together with refText.
                    if (evaluateResult.getErrorCode() == 0) {
                        listener.onResult(evaluateResult, refText);
                    } else {
                        listener.onError(evaluateResult.getErrorCode());
                    }
                }
            }
        }, builder.getTimeout());
    }

}
