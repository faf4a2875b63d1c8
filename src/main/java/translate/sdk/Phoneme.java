/*
 * Holds the score data for one phoneme, read once from a JSON object in the constructor and then
 * exposed through getters. The keys are read in a fixed order. A missing or mistyped key throws a
 * JSONException, which is logged, and the fields after that key keep their Java defaults (null,
 * 0.0 or false).
 */
package translate.sdk;

import sdk.speech.base.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音素
 */

public class Phoneme {
    public final String TAG = "SpEvaWord";
    public String phoneme;
    public double pronunciation;
    public double start;
    public double end;
    public boolean judge;
    public boolean stressRef;
    public boolean stressDetect;
    public double prominence;
    public String calibration;

    /**
     * WordResult builds one of these for each element of its phonemes array. The constructor never
     * throws a JSONException to the caller.
     */
    public Phoneme(JSONObject o) {
        try {
            phoneme = o.getString("phoneme");
            pronunciation = o.getDouble("pronunciation");
            start = o.getDouble("start");
            end = o.getDouble("end");
            judge = o.getBoolean("judge");
            stressRef = o.getBoolean("stress_ref");
            stressDetect = o.getBoolean("stress_detect");
            prominence = o.getDouble("prominence");
            calibration = o.getString("calibration");
        } catch (JSONException ex) {
            Logger.error(TAG, ex);
        }
    }

    public String getCalibration() {
        return calibration;
    }

    public double getEnd() {
        return end;
    }

    public String getPhoneme() {
        return phoneme;
    }

    public double getProminence() {
        return prominence;
    }

    public double getPronunciation() {
        return pronunciation;
    }

    public double getStart() {
        return start;
    }

    public boolean isJudge() {
        return judge;
    }

    public boolean isStressDetect() {
        return stressDetect;
    }

    public boolean isStressRef() {
        return stressRef;
    }
}
