// Stand-in for the remote pronunciation-scoring service (POST /iseapi): scores a WAV recording against its reference text.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static server.Json.o;

/**
 * The request carries the query packed by the app's QueryEncryptor: field "s" is the URL-safe
 * Base64 of "key=value&amp;..." and "et" is "b64". Of the query, "q" is the recording (Base64 WAV)
 * and "text" the sentence read. The score comes from the sound itself: 20 ms frames louder than
 * a floor count as voiced; integrity is the voiced time against 0.4 s a word, fluency the share
 * of voiced frames between the first and the last, pronunciation the loudness of the voiced
 * frames scaled by integrity. Failures answer only "errorCode" (101 missing input, 201 packing
 * not readable, 11004 not PCM WAV).
 */
final class Scoring {

    private static final double FRAME = 0.02;
    private static final double VOICED = 0.02;
    private static final double WORD_SECONDS = 0.4;

    private Scoring() {
    }

    static Map<String, Object> score(Map<String, String> f) {
        Map<String, String> q;
        try {
            if (!"b64".equals(f.get("et"))) return o("errorCode", 201);
            q = ApiServer.decodeForm(new String(Base64.getUrlDecoder().decode(f.getOrDefault("s", "")), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return o("errorCode", 201);
        }
        String text = q.getOrDefault("text", "").trim();
        byte[] wav;
        try {
            wav = Base64.getDecoder().decode(q.getOrDefault("q", ""));
        } catch (IllegalArgumentException e) {
            return o("errorCode", 101);
        }
        if (text.isEmpty() || wav.length == 0) return o("errorCode", 101);
        double[] rms = frames(wav);
        if (rms == null) return o("errorCode", 11004);

        List<String> words = new ArrayList<>();
        for (String w : text.split("[^A-Za-z']+")) if (!w.isEmpty()) words.add(w);
        int first = -1, last = -1, voiced = 0;
        for (int i = 0; i < rms.length; i++) {
            if (rms[i] < VOICED) continue;
            if (first < 0) first = i;
            last = i;
            voiced++;
        }
        double integrity = 100 * Math.min(1, voiced * FRAME / (Math.max(1, words.size()) * WORD_SECONDS));
        double fluency = voiced == 0 ? 0 : 100.0 * voiced / (last - first + 1);
        double pronunciation = loudness(rms, first, last + 1) * integrity / 100;
        double span = voiced == 0 ? 0 : (last - first + 1) * FRAME;
        List<Object> scored = new ArrayList<>();
        for (int i = 0; i < words.size(); i++) {
            int from = voiced == 0 ? 0 : first + (last - first + 1) * i / words.size();
            int to = voiced == 0 ? 0 : first + (last - first + 1) * (i + 1) / words.size();
            scored.add(o("word", words.get(i), "pronunciation", round(loudness(rms, from, to)), "start", round(from * FRAME),
                    "end", round(to * FRAME), "phonemes", new ArrayList<>()));
        }
        return o("errorCode", 0, "refText", text, "start", round(Math.max(0, first) * FRAME), "end", round((last + 1) * FRAME),
                "integrity", round(integrity), "fluency", round(fluency), "pronunciation", round(pronunciation),
                "speed", round(span == 0 ? 0 : words.size() * 60 / span), "overall", round((integrity + fluency + pronunciation) / 3),
                "words", scored);
    }

    /** 0-100 from the mean level of the voiced frames in [from, to): -40 dBFS or less is 0, -12 dBFS or more is 100. */
    private static double loudness(double[] rms, int from, int to) {
        double sum = 0;
        int n = 0;
        for (int i = Math.max(0, from); i < to && i < rms.length; i++) {
            if (rms[i] >= VOICED) {
                sum += rms[i];
                n++;
            }
        }
        if (n == 0) return 0;
        double db = 20 * Math.log10(sum / n);
        return 100 * Math.max(0, Math.min(1, (db + 40) / 28));
    }

    private static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** RMS (0-1) of each 20 ms frame of the first channel of an 8- or 16-bit PCM WAV, or null. */
    private static double[] frames(byte[] b) {
        if (b.length < 12 || !new String(b, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                || !new String(b, 8, 4, StandardCharsets.US_ASCII).equals("WAVE")) return null;
        int channels = 0, rate = 0, bits = 0, format = 0;
        for (int at = 12; at + 8 <= b.length; ) {
            String id = new String(b, at, 4, StandardCharsets.US_ASCII);
            int size = le(b, at + 4, 4);
            if (id.equals("fmt ") && at + 24 <= b.length) {
                format = le(b, at + 8, 2);
                channels = le(b, at + 10, 2);
                rate = le(b, at + 12, 4);
                bits = le(b, at + 22, 2);
            } else if (id.equals("data")) {
                if (format != 1 || channels < 1 || rate < 1 || (bits != 8 && bits != 16)) return null;
                int step = channels * bits / 8;
                int end = Math.min(b.length, at + 8 + Math.max(0, size));
                int perFrame = (int) (rate * FRAME);
                double[] out = new double[Math.max(0, (end - at - 8) / step / perFrame)];
                for (int fr = 0; fr < out.length; fr++) {
                    double sum = 0;
                    for (int k = 0; k < perFrame; k++) {
                        int p = at + 8 + (fr * perFrame + k) * step;
                        double x = bits == 8 ? ((b[p] & 0xFF) - 128) / 128.0 : (short) le(b, p, 2) / 32768.0;
                        sum += x * x;
                    }
                    out[fr] = Math.sqrt(sum / perFrame);
                }
                return out;
            }
            if (size < 0) return null;
            at += 8 + size + (size & 1);
        }
        return null;
    }

    private static int le(byte[] b, int at, int n) {
        int v = 0;
        for (int i = n - 1; i >= 0; i--) v = (v << 8) | (b[at + i] & 0xFF);
        return v;
    }
}
