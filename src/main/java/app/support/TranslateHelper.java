package app.support;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;

import java.util.Collections;

import app.net.ApiConfig;
import translate.sdk.base.common.http.HttpHelper;
import translate.sdk.base.util.HttpError;

/**
 * Looks up a word picked in an article at the word-lookup service ("translate" on the API host)
 * and answers through Youdao's {@link TranslateListener} on the main thread: the result, or
 * {@link TranslateErrorCode#TRANSLATE_NOT_FOUND} for a word the service does not know, or
 * {@link TranslateErrorCode#HTTP_REQUEST_ERROR} when it cannot be reached.
 */
public class TranslateHelper {

    public static class Holder {
        private static final TranslateHelper INSTANCE = new TranslateHelper();

        public static TranslateHelper getInstance() {
            return INSTANCE;
        }
    }

    public void lookup(final String word, final TranslateListener listener) {
        HttpHelper.postRequest(ApiConfig.baseUrl() + "translate", Collections.singletonMap("q", word), new HttpHelper.ResponseListener() {
            @Override
            public void onResult(String result) {
                Translate translate;
                try {
                    translate = new Gson().fromJson(result, Translate.class);
                } catch (JsonParseException e) {
                    translate = null;
                }
                if (translate == null || translate.getTranslations() == null || translate.getTranslations().isEmpty()) {
                    listener.onError(TranslateErrorCode.TRANSLATE_NOT_FOUND, word);
                } else {
                    listener.onResult(translate, word, word);
                }
            }

            @Override
            public void onError(HttpError error) {
                listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR, word);
            }
        }, 10000);
    }
}
