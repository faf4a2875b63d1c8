/*
 * Describes one reply holding a single speaking question, not a list, together with the caller's
 * latest recorded answer nested inside it. Gson fills it from JSON keys that match the field
 * names. The nested answer stores its id as Object because the server sends either an empty string
 * or a number.
 */
package com.daldavan.lib_core.base;

/**
 * Reply of practice/kouyuTopic.
 */
public class KyDetailedEntity extends BaseEntity {

    public int time;
    /**
     * A single question object; null when the reply carries no data.
     */
    public DataBean data;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One speaking question.
     */
    public static class DataBean {

        /**
         * The question's id, its title and the length and URL of its prompt audio.
         */
        public int ti_id;
        public String ti_title;
        public int audio_time;
        public String audio_url;
        /**
         * Passed through as text from the reply; nothing here reads or checks it.
         */
        public String web_url;
        public String wx_number;
        /**
         * Null when the reply omits myaudio, so check it before reading the answer.
         */
        public MyaudioBean myaudio;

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

        public String getWeb_url() {
            return web_url;
        }

        public void setWeb_url(String web_url) {
            this.web_url = web_url;
        }

        public String getWx_number() {
            return wx_number;
        }

        public void setWx_number(String wx_number) {
            this.wx_number = wx_number;
        }

        public MyaudioBean getMyaudio() {
            return myaudio;
        }

        public void setMyaudio(MyaudioBean myaudio) {
            this.myaudio = myaudio;
        }

        /**
         * The caller's latest answer. audio_id is "" when there is none yet, else a number, so it is
         * kept as Object.
         */
        public static class MyaudioBean {

            /**
             * Gson fills an Object field with a String for "" and a Double for a number, so 12
             * arrives as 12.0; read it through Number.intValue after an instanceof check.
             */
            public Object audio_id;
            /**
             * The audio length as sent with the answer; an int while create_time is a long.
             */
            public int audio_time;
            public String audio_url;
            public String username;
            public String avatar;
            public int play_num;
            public int praise_num;
            /**
             * Same role as praise_sign in the speaking-answer list: 1 when the caller has praised
             * this answer.
             */
            public int praise_sign;
            /**
             * A long here, unlike the int create_time of a feed post.
             */
            public long create_time;

            public Object getAudio_id() {
                return audio_id;
            }

            public void setAudio_id(Object audio_id) {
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

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }
        }
    }
}
