/*
 * Models a JSON payload with one DataBean holding a title, an audio url and an audio length, plus
 * a list of OriginalTextBean entries with yin_time, sections and analysis. The outer class and
 * both nested classes implement Serializable, so the whole object can be written with Java
 * serialization as one graph.
 */
package com.daldavan.lib_core.base;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field makes earlier serialized copies unreadable. Fields inherited from BaseEntity are written
 * only if BaseEntity is itself Serializable.
 */
public class FollowUpEntity extends BaseEntity implements Serializable {

    public int time;
    public DataBean data;

    public int getTime() {
        return time;
    }

    public DataBean getData() {
        return data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        public int class_id;
        public String title;
        public int audio_time;
        public String audio_url;
        /**
         * The list is serialized together with its elements. This works only if the runtime List
         * implementation is Serializable as well.
         */
        public List<OriginalTextBean> original_text;

        public int getClass_id() {
            return class_id;
        }

        public String getTitle() {
            return title;
        }

        public int getAudio_time() {
            return audio_time;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public List<OriginalTextBean> getOriginal_text() {
            return original_text;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAudio_time(int audio_time) {
            this.audio_time = audio_time;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public void setOriginal_text(List<OriginalTextBean> original_text) {
            this.original_text = original_text;
        }

        public static class OriginalTextBean  implements Serializable {

            public int yin_time;
            public String sections;
            public String analysis;

            public int getYin_time() {
                return yin_time;
            }

            public String getSections() {
                return sections;
            }

            public String getAnalysis() {
                return analysis;
            }

            public void setYin_time(int yin_time) {
                this.yin_time = yin_time;
            }

            public void setSections(String sections) {
                this.sections = sections;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }
        }
    }
}
