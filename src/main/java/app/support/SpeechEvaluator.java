package app.support;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.base.common.record.Recorder;
import translate.sdk.AudioFormat;
import translate.sdk.DefaultLanguage;
import translate.sdk.TranslateCallback;
import translate.sdk.TranslateRequest;
import translate.sdk.Translator2;

/**
 * Scores a recorded sentence against its text: reads the WAV file and hands it to the speech
 * evaluation ({@link Translator2}), whose result or error reaches the callback.
 */
public class SpeechEvaluator {

    /** Error code given to the callback when the recording cannot be read. */
    public static final int ERROR_NO_AUDIO = 101;

    public static class Holder {
        private static final SpeechEvaluator INSTANCE = new SpeechEvaluator();

        public static SpeechEvaluator getInstance() {
            return INSTANCE;
        }
    }

    private final TranslateRequest request = new TranslateRequest.Builder()
            .setLangType(DefaultLanguage.DEFAULT_LANGUAGE)
            .setFormat(AudioFormat.DEFAULT_FORMAT)
            .setRate(Recorder.SAMPLE_RATE)
            .setChannel(1)
            .build();

    public void evaluate(File audio, String refText, TranslateCallback callback) {
        String encoded;
        try {
            encoded = Base64.encodeToString(readAll(audio), Base64.NO_WRAP);
        } catch (IOException e) {
            callback.onError(ERROR_NO_AUDIO);
            return;
        }
        Translator2.create(request).translate(encoded, refText, callback);
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        }
    }
}
