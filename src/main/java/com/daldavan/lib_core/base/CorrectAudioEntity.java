/*
 * Holds the parsed reply of the correctAudio calls: BaseEntity's fields, an int time and a list of
 * audio entries, each with an id, length, URL, user details and a correction result. Fields are
 * public and also reachable through getters and setters.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class CorrectAudioEntity extends BaseEntity{

    public int time;
    /**
     * data starts null and setData keeps the list it is given, so a missing list and an empty one
     * are different states for callers.
     */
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
     * Static nested class, one per audio entry in data.
     */
    public static class DataBean {

        public int audio_id;
        public int audio_time;
        public String audio_url;
        public String avatar;
        public String correct_assess;
        /**
         * correct_fraction is an int while correct_assess is a String; the two are set
         * independently.
         */
        public int correct_fraction;
        public int type;
        public String username;

        public int getAudio_id() {
            return audio_id;
        }

        public void setAudio_id(int audio_id) {
            this.audio_id = audio_id;
        }

        public int getAudio_time() {
            return audio_time;
        }

        public void setAudio_time(int audio_time) {
            this.audio_time = audio_time;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCorrect_assess() {
            return correct_assess;
        }

        public void setCorrect_assess(String correct_assess) {
            this.correct_assess = correct_assess;
        }

        public int getCorrect_fraction() {
            return correct_fraction;
        }

        public void setCorrect_fraction(int correct_fraction) {
            this.correct_fraction = correct_fraction;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
