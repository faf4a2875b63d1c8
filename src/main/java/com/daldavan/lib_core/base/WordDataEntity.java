/*
 * Models a response that carries an int time and a list of word records, each holding a title, us_
 * and uk_ phonetic and speech strings, a translation, an is_know int, a url and several id, key
 * and value fields. Both the outer class and DataBean implement Serializable, so Java
 * serialization of an instance also walks the data list and every record in it, and the list's own
 * runtime class must be serializable too. Every field is public and each accessor only reads or
 * assigns its field, so callers can use either path with the same effect.
 */
package com.daldavan.lib_core.base;

import java.io.Serializable;
import java.util.List;

/**
 * setData stores the caller's list itself and getData returns that same reference, so a list
 * changed after either call is changed here too; data stays null until something assigns it.
 */
public class WordDataEntity extends BaseEntity implements Serializable {
    public int time;
    public List<DataBean> data;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each of the fifteen fields has exactly one getter and one setter that touch only that field,
     * with no checks, trimming or defaults.
     */
    public static class DataBean implements Serializable {

        public String title;
        public int class_id;
        public String us_phonetic;
        public String uk_phonetic;
        public String translate;
        public String us_speech;
        public String uk_speech;
        /**
         * An int rather than a boolean, so any value, not only 0 or 1, is stored and returned
         * unchanged.
         */
        public int is_know;
        public String url;
        /**
         * value and values, like key and keys below, are independent fields; setting one never
         * updates the other.
         */
        public String value;
        public String values;
        public int word_id;
        public String key;
        public String keys;
        public int type;


        public int getClass_id() {
            return class_id;
        }

        public int getIs_know() {
            return is_know;
        }

        public String getKey() {
            return key;
        }

        public String getKeys() {
            return keys;
        }

        public String getTitle() {
            return title;
        }

        public String getTranslate() {
            return translate;
        }

        public int getType() {
            return type;
        }

        public String getUk_phonetic() {
            return uk_phonetic;
        }

        public String getUk_speech() {
            return uk_speech;
        }

        public String getUrl() {
            return url;
        }

        public String getUs_phonetic() {
            return us_phonetic;
        }

        public String getUs_speech() {
            return us_speech;
        }

        public String getValue() {
            return value;
        }

        public String getValues() {
            return values;
        }

        public int getWord_id() {
            return word_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setIs_know(int is_know) {
            this.is_know = is_know;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setKeys(String keys) {
            this.keys = keys;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTranslate(String translate) {
            this.translate = translate;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUk_phonetic(String uk_phonetic) {
            this.uk_phonetic = uk_phonetic;
        }

        public void setUk_speech(String uk_speech) {
            this.uk_speech = uk_speech;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUs_phonetic(String us_phonetic) {
            this.us_phonetic = us_phonetic;
        }

        public void setUs_speech(String us_speech) {
            this.us_speech = us_speech;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setValues(String values) {
            this.values = values;
        }

        public void setWord_id(int word_id) {
            this.word_id = word_id;
        }
    }
}
