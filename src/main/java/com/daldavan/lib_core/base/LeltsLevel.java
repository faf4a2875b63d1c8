/*
 * Describes the level-test reply: the shared code and msg plus time and an ordered list of
 * questions. Gson fills it from JSON keys that match the field names. Each question carries its
 * text, optional reading material or audio, a countdown, the expected answer and its options.
 */
package com.daldavan.lib_core.base;

import java.util.List;

/**
 * The questions of the level test.
 */
public class LeltsLevel extends BaseEntity {

    public int time;
    /**
     * The questions in the order the server sent them; null when the key is missing.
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
     * One question. type is 单选, 多选, 填空, 阅读 or 听力; time is the countdown in seconds; answer holds
     * the option text, comma-separated where there are several parts.
     */
    public static class DataBean {

        public int id;
        public String type;
        /**
         * Passed through as text alongside type; nothing here reads it.
         */
        public String class_type;
        public String topic;
        /**
         * Material and audio_url are simply null when a question has no reading text or audio.
         */
        public String material;
        public String audio_url;
        /**
         * Separate from the reply's own time field at the top level; this one belongs to a single
         * question.
         */
        public int time;
        /**
         * A multi-part answer splits on commas, so "x,y" yields two parts to compare against the
         * user's choices.
         */
        public String answer;
        public List<OptionBean> option;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getClass_type() {
            return class_type;
        }

        public void setClass_type(String class_type) {
            this.class_type = class_type;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public List<OptionBean> getOption() {
            return option;
        }

        public void setOption(List<OptionBean> option) {
            this.option = option;
        }

        /**
         * Wraps one option's text under the key option, so the JSON is a list of objects rather
         * than bare strings.
         */
        public static class OptionBean {

            public String option;

            public String getOption() {
                return option;
            }

            public void setOption(String option) {
                this.option = option;
            }
        }
    }
}
