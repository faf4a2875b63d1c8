/*
 * Models a response with an int time and a two-level list: each DataBean has a title, class_id,
 * is_read and a nested list of ClassBean entries with those same three fields. The nested list
 * maps to the JSON key class through Gson's SerializedName. Accessors only read or assign the
 * public fields.
 */
package com.daldavan.lib_core.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WritingEntity extends BaseEntity {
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

    public static class DataBean {

        public String title;
        public int class_id;
        public int is_read;
        /**
         * class is a Java keyword and cannot name a field, so the field is classX and this
         * annotation makes Gson read and write it under the key class.
         */
        @SerializedName("class")
        public List<ClassBean> classX;

        public List<ClassBean> getClassX() {
            return classX;
        }

        public int getClass_id() {
            return class_id;
        }

        public int getIs_read() {
            return is_read;
        }

        public String getTitle() {
            return title;
        }

        public void setClassX(List<ClassBean> classX) {
            this.classX = classX;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Has the same title, class_id and is_read fields as its parent but no nested list, so the
         * tree stops at two levels.
         */
        public static class ClassBean {

            public String title;
            public int class_id;
            public int is_read;

            public int getClass_id() {
                return class_id;
            }

            public int getIs_read() {
                return is_read;
            }

            public String getTitle() {
                return title;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
