package app.support;

import android.os.Handler;
import android.os.Looper;

import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;

/**
 * Looks up a word picked in an article and answers through Youdao's {@link TranslateListener} on
 * the main thread. It holds no word data of its own, so it answers every word with
 * {@link TranslateErrorCode#TRANSLATE_NOT_FOUND}.
 */
public class TranslateHelper {

    public static class Holder {
        private static final TranslateHelper INSTANCE = new TranslateHelper();

        public static TranslateHelper getInstance() {
            return INSTANCE;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void lookup(final String word, final TranslateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(TranslateErrorCode.TRANSLATE_NOT_FOUND, word);
            }
        });
    }
}
