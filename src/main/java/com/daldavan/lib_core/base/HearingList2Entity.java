package com.daldavan.lib_core.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Listening tests with their sections, in the shape of ReadList2Entity. Every class is
 * Serializable, because the beans are passed between screens as extras.
 */
public class HearingList2Entity extends BaseEntity implements Serializable {

    public List<DataBeanX> data;
    public int time;

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBeanX implements Serializable {

        public String title;
        public int class_id;
        @SerializedName("class")
        public List<ClassBean> classX;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public List<ClassBean> getClassX() {
            return classX;
        }

        public void setClassX(List<ClassBean> classX) {
            this.classX = classX;
        }

        /**
         * One section; file_path is the key of its audio file in storage.
         */
        public static class ClassBean implements Serializable {

            public String audio_url;
            public int class_id;
            public String exer_noun;
            public DataBean data;
            public int exer_num;
            public int my_count;
            public String file_path;
            public String title;
            public int topic_count;

            public String getAudio_url() {
                return audio_url;
            }

            public void setAudio_url(String audio_url) {
                this.audio_url = audio_url;
            }

            public int getClass_id() {
                return class_id;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public String getExer_noun() {
                return exer_noun;
            }

            public void setExer_noun(String exer_noun) {
                this.exer_noun = exer_noun;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public int getExer_num() {
                return exer_num;
            }

            public void setExer_num(int exer_num) {
                this.exer_num = exer_num;
            }

            public int getMy_count() {
                return my_count;
            }

            public void setMy_count(int my_count) {
                this.my_count = my_count;
            }

            public String getFile_path() {
                return file_path;
            }

            public void setFile_path(String file_path) {
                this.file_path = file_path;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTopic_count() {
                return topic_count;
            }

            public void setTopic_count(int topic_count) {
                this.topic_count = topic_count;
            }

            public static class DataBean implements Serializable {

                public int audio_time;
                public String audio_url;
                public int class_id;
                public String web_url;
                public String title;
                public String original_title;
                public List<OriginalTextBean> original_text;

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

                public int getClass_id() {
                    return class_id;
                }

                public void setClass_id(int class_id) {
                    this.class_id = class_id;
                }

                public String getWeb_url() {
                    return web_url;
                }

                public void setWeb_url(String web_url) {
                    this.web_url = web_url;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getOriginal_title() {
                    return original_title;
                }

                public void setOriginal_title(String original_title) {
                    this.original_title = original_title;
                }

                public List<OriginalTextBean> getOriginal_text() {
                    return original_text;
                }

                public void setOriginal_text(List<OriginalTextBean> original_text) {
                    this.original_text = original_text;
                }

                /**
                 * One sentence of the text; yin_time is its offset in the audio, in milliseconds, as text.
                 */
                public static class OriginalTextBean implements Serializable {

                    public String analysis;
                    public String yin_time;
                    public String sections;

                    public String getAnalysis() {
                        return analysis;
                    }

                    public void setAnalysis(String analysis) {
                        this.analysis = analysis;
                    }

                    public String getYin_time() {
                        return yin_time;
                    }

                    public void setYin_time(String yin_time) {
                        this.yin_time = yin_time;
                    }

                    public String getSections() {
                        return sections;
                    }

                    public void setSections(String sections) {
                        this.sections = sections;
                    }
                }
            }
        }
    }
}
