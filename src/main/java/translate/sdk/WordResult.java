/*
 * Holds one word's timing and pronunciation score plus its phonemes, parsed from one element of
 * the response's words array. Parsing stops at the first missing or mistyped key, which is logged.
 * phonemes stays null if the failure comes before the list is created, since the list is made only
 * after getJSONArray succeeds.
 */
package translate.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.speech.base.common.Logger;

public class WordResult {
    public final String TAG = "SpEvaWord";
    public String word;
    public double pronunciation;
    public double start;
    public double end;
    public List<Phoneme> phonemes;

    public WordResult(JSONObject o) {
        try {
            word = o.getString("word");
            pronunciation = o.getDouble("pronunciation");
            start = o.getDouble("start");
            end = o.getDouble("end");
            JSONArray array = o.getJSONArray("phonemes");
            phonemes = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Each Phoneme catches its own parse errors, so a bad phoneme adds an entry with
                // default fields and the loop goes on. Only an element that is not an object stops
                // the loop.
                phonemes.add(new Phoneme(array.getJSONObject(i)));
            }
        } catch (JSONException ex) {
            Logger.error(TAG, ex);
        }
    }

    public double getEnd() {
        return end;
    }

    public List<Phoneme> getPhonemes() {
        return phonemes;
    }

    public double getPronunciation() {
        return pronunciation;
    }

    public double getStart() {
        return start;
    }

    public String getWord() {
        return word;
    }
}
