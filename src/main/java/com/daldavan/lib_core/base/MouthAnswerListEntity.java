/*
 * Describes a list reply of recorded speaking answers: the shared code and msg plus time and the
 * answers. Gson fills it from JSON keys that match the field names. Each answer carries its
 * author, the audio, play and praise counters and two flags. Unlike the answer nested in the
 * speaking-question reply, audio_id here is a plain int.
 */
package com.daldavan.lib_core.base;

import java.util.List;

/**
 * A list of recorded speaking answers.
 */
public class MouthAnswerListEntity extends BaseEntity {

    public int time;
    /**
     * The answers in the order the server sent them; null when the key is missing.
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
     * One recorded answer. praise_sign is 1 when the caller has praised it, is_show 1 when public.
     */
    public static class DataBean {

        /**
         * An int here, while the speaking-question reply types the same key as Object; a reply
         * sending "" would fail to parse into this field.
         */
        public int audio_id;
        public int uid;
        public String username;
        public String avatar;
        public String audio_url;
        /**
         * The audio length as sent with the answer.
         */
        public int audio_time;
        public int play_num;
        public int praise_num;
        /**
         * Any value other than 1 is read as not praised; the flag and praise_num come from the
         * server and are not kept in step locally.
         */
        public int praise_sign;
        /**
         * Any value other than 1 is read as not public.
         */
        public int is_show;
        /**
         * A long, matching create_time in the speaking-question reply.
         */
        public long create_time;

        public int getAudio_id() {
            return audio_id;
        }

        public void setAudio_id(int audio_id) {
            this.audio_id = audio_id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public int getPlay_num() {
            return play_num;
        }

        public void setPlay_num(int play_num) {
            this.play_num = play_num;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(int praise_num) {
            this.praise_num = praise_num;
        }

        public int getPraise_sign() {
            return praise_sign;
        }

        public void setPraise_sign(int praise_sign) {
            this.praise_sign = praise_sign;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
