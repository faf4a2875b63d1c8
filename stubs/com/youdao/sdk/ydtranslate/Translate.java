// Stand-in for the Youdao translate SDK (Translate result), written for this app.
package com.youdao.sdk.ydtranslate;

import java.util.List;

/** One looked-up word: its translations, dictionary explanations, phonetics and audio links. */
public class Translate {

    private List<String> translations;
    private List<String> explains;
    private String usPhonetic;
    private String ukPhonetic;
    private String speakUrl;
    private String ukSpeakUrl;
    private String usSpeakUrl;
    private String dictWebUrl;

    public List<String> getTranslations() {
        return translations;
    }

    public void setTranslations(List<String> translations) {
        this.translations = translations;
    }

    public List<String> getExplains() {
        return explains;
    }

    public void setExplains(List<String> explains) {
        this.explains = explains;
    }

    public String getUsPhonetic() {
        return usPhonetic;
    }

    public void setUsPhonetic(String usPhonetic) {
        this.usPhonetic = usPhonetic;
    }

    public String getUkPhonetic() {
        return ukPhonetic;
    }

    public void setUkPhonetic(String ukPhonetic) {
        this.ukPhonetic = ukPhonetic;
    }

    public String getSpeakUrl() {
        return speakUrl;
    }

    public void setSpeakUrl(String speakUrl) {
        this.speakUrl = speakUrl;
    }

    public String getUKSpeakUrl() {
        return ukSpeakUrl;
    }

    public void setUKSpeakUrl(String ukSpeakUrl) {
        this.ukSpeakUrl = ukSpeakUrl;
    }

    public String getUSSpeakUrl() {
        return usSpeakUrl;
    }

    public void setUSSpeakUrl(String usSpeakUrl) {
        this.usSpeakUrl = usSpeakUrl;
    }

    public String getDictWebUrl() {
        return dictWebUrl;
    }

    public void setDictWebUrl(String dictWebUrl) {
        this.dictWebUrl = dictWebUrl;
    }
}
