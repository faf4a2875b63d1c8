/*
 * Holds a list of recorded answers as plain data: a time value and DataBean entries, each pairing
 * a question (ti_id and ti_title) with one audio file and its figures. Fields are public and the
 * accessors only assign or return them, so direct field access and accessor calls reach the same
 * values; getData returns the stored list itself, not a copy.
 */
package com.daldavan.lib_core.base;

import java.util.List;

/**
 * The caller's recorded answers with their question titles.
 */
public class MyAudioEntity extends BaseEntity {

    public int time;
    /**
     * Starts as null until assigned, so a reader must tell a missing list apart from an empty one.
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

    public static class DataBean {

        public int audio_id;
        public int ti_id;
        public String ti_title;
        public String class_type;
        /**
         * audio_url is a String and audio_time an int; the class does not relate the two or check
         * that the time matches the file.
         */
        public String audio_url;
        public int audio_time;
        /**
         * praise_num and play_num are independent ints; setting one leaves the other and
         * audio_time unchanged.
         */
        public int praise_num;
        public int play_num;
        public long create_time;

        public int getAudio_id() {
            return audio_id;
        }

        public void setAudio_id(int audio_id) {
            this.audio_id = audio_id;
        }

        public int getTi_id() {
            return ti_id;
        }

        public void setTi_id(int ti_id) {
            this.ti_id = ti_id;
        }

        public String getTi_title() {
            return ti_title;
        }

        public void setTi_title(String ti_title) {
            this.ti_title = ti_title;
        }

        public String getClass_type() {
            return class_type;
        }

        public void setClass_type(String class_type) {
            this.class_type = class_type;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public int getAudio_time() {
            return audio_time;
        }

        public void setAudio_time(int audio_time) {
            this.audio_time = audio_time;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(int praise_num) {
            this.praise_num = praise_num;
        }

        public int getPlay_num() {
            return play_num;
        }

        public void setPlay_num(int play_num) {
            this.play_num = play_num;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
