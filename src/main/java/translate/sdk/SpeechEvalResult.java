/*
 * Parses a whole evaluation response string into sentence-level scores and a list of WordResult
 * objects, each of which parses its own phonemes. The raw string is stored before parsing, so
 * getJson returns it even when parsing fails. On a JSONException the error is logged and parsing
 * stops. Fields read before the failing key keep their values, and the rest keep defaults.
 */
package translate.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.speech.base.common.Logger;

/**
 * 音频结果
 */

public class SpeechEvalResult {

    public final String TAG = "SpEvaResult";

    public String json;

    public String refText;

    /**
     * Stays -1 when the response cannot be read or has no errorCode, so the evaluator reports it
     * as an error and not as a score.
     */
    public int errorCode = -1;

    public double start;

    public double end;

    public double integrity;

    public double fluency;

    public double pronunciation;

    public double speed;

    public double overall;

    public List<WordResult> words;

    public SpeechEvalResult(String json) {
        this.json = json;
        try {
            JSONObject o = new JSONObject(json);
            // errorCode is read first, so it is set even when a later key is missing.
            errorCode = o.getInt("errorCode");
            refText = o.getString("refText");
            start = o.getDouble("start");
            end = o.getDouble("end");
            integrity = o.getDouble("integrity");
            fluency = o.getDouble("fluency");
            pronunciation = o.getDouble("pronunciation");
            speed = o.getDouble("speed");
            overall = o.getDouble("overall");
            // The list is created only after every scalar field has parsed, so getWords returns
            // null if any of them fails. An element that is not an object stops the loop and
            // leaves a partly filled list.
            words = new ArrayList<>();
            JSONArray array = o.getJSONArray("words");
            for (int i = 0; i < array.length(); i++) {
                words.add(new WordResult(array.getJSONObject(i)));
            }
        } catch (JSONException ex) {
            Logger.error(TAG, ex);
        }
    }

    public double getEnd() {
        return end;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getFluency() {
        return fluency;
    }

    public double getIntegrity() {
        return integrity;
    }

    public String getJson() {
        return json;
    }

    public double getOverall() {
        return overall;
    }

    public double getPronunciation() {
        return pronunciation;
    }

    public String getRefText() {
        return refText;
    }

    public double getSpeed() {
        return speed;
    }

    public double getStart() {
        return start;
    }

    public List<WordResult> getWords() {
        return words;
    }
}
