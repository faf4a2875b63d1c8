/*
 * Models a four-level tree that can be written with Java serialization: the entity's data list
 * holds DataBeanX groups, each group holds a list of ClassBean items, each item holds one DataBean
 * with audio and web details, and that DataBean holds a list of OriginalTextBean text segments.
 * Every class in the chain implements Serializable, so serializing the entity carries the whole
 * tree, provided each list instance is itself serializable.
 */
package com.daldavan.lib_core.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared on this or any nested class, so Java derives one from each
 * class's shape; adding, removing or renaming a field changes it and stops bytes written under the
 * earlier shape from being read back.
 */
public class ReadList2Entity extends BaseEntity implements Serializable {

    public List<DataBeanX> data;
    public int time;

    public List<DataBeanX> getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBeanX implements Serializable {

        public String title;
        /**
         * class_id also appears on ClassBean and on its DataBean; the three values are stored
         * independently and nothing checks that they agree.
         */
        public int class_id;
        // "class" is a Java keyword, so the JSON key is mapped onto classX
        @SerializedName("class")
        public List<ClassBean> classX;

        public String getTitle() {
            return title;
        }

        public int getClass_id() {
            return class_id;
        }

        public List<ClassBean> getClassX() {
            return classX;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setClassX(List<ClassBean> classX) {
            this.classX = classX;
        }

        /**
         * One item under a group; it holds a single DataBean object rather than a list, so data is
         * null until set or when the source supplies none.
         */
        public static class ClassBean implements Serializable {

            /**
             * This audio_url is separate from DataBean.audio_url; either may be set without the
             * other.
             */
            public String audio_url;
            public int class_id;
            public String exer_noun;
            public DataBean data;
            /**
             * exer_num, my_count and topic_count are independent ints; nothing here limits
             * my_count to exer_num or topic_count.
             */
            public int exer_num;
            public int my_count;
            public String file_path;
            public String title;
            public int topic_count;

            public String getAudio_url() {
                return audio_url;
            }

            public int getClass_id() {
                return class_id;
            }

            public String getExer_noun() {
                return exer_noun;
            }

            public DataBean getData() {
                return data;
            }

            public int getExer_num() {
                return exer_num;
            }

            public int getMy_count() {
                return my_count;
            }

            public String getFile_path() {
                return file_path;
            }

            public String getTitle() {
                return title;
            }

            public int getTopic_count() {
                return topic_count;
            }

            public void setAudio_url(String audio_url) {
                this.audio_url = audio_url;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public void setExer_noun(String exer_noun) {
                this.exer_noun = exer_noun;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public void setExer_num(int exer_num) {
                this.exer_num = exer_num;
            }

            public void setMy_count(int my_count) {
                this.my_count = my_count;
            }

            public void setFile_path(String file_path) {
                this.file_path = file_path;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTopic_count(int topic_count) {
                this.topic_count = topic_count;
            }

            /**
             * Detail record for one item, carrying an int audio_time, audio and web URL Strings,
             * two titles and the list of text segments.
             */
            public static class DataBean implements Serializable {

                /**
                 * audio_time is an int while OriginalTextBean.yin_time is a String, so comparing a
                 * segment's time against it needs a conversion that this class does not provide.
                 */
                public int audio_time;
                public String audio_url;
                public int class_id;
                public String web_url;
                public String title;
                public String original_title;
                /**
                 * Null until set; the getter returns this same reference, so edits through it
                 * change the stored tree.
                 */
                public List<OriginalTextBean> original_text;

                public int getAudio_time() {
                    return audio_time;
                }

                public String getAudio_url() {
                    return audio_url;
                }

                public int getClass_id() {
                    return class_id;
                }

                public String getWeb_url() {
                    return web_url;
                }

                public String getTitle() {
                    return title;
                }

                public String getOriginal_title() {
                    return original_title;
                }

                public List<OriginalTextBean> getOriginal_text() {
                    return original_text;
                }

                public void setAudio_time(int audio_time) {
                    this.audio_time = audio_time;
                }

                public void setAudio_url(String audio_url) {
                    this.audio_url = audio_url;
                }

                public void setClass_id(int class_id) {
                    this.class_id = class_id;
                }

                public void setWeb_url(String web_url) {
                    this.web_url = web_url;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setOriginal_title(String original_title) {
                    this.original_title = original_title;
                }

                public void setOriginal_text(List<OriginalTextBean> original_text) {
                    this.original_text = original_text;
                }

                /**
                 * Leaf of the tree: each segment keeps analysis, yin_time and sections as raw
                 * Strings and has no list of its own.
                 */
                public static class OriginalTextBean implements Serializable{

                    public String analysis;
                    /**
                     * Kept as a String and never parsed here.
                     */
                    public String yin_time;
                    public String sections;

                    public String getAnalysis() {
                        return analysis;
                    }

                    public String getYin_time() {
                        return yin_time;
                    }

                    public String getSections() {
                        return sections;
                    }

                    public void setAnalysis(String analysis) {
                        this.analysis = analysis;
                    }

                    public void setYin_time(String yin_time) {
                        this.yin_time = yin_time;
                    }

                    public void setSections(String sections) {
                        this.sections = sections;
                    }
                }
            }
        }
    }
}
