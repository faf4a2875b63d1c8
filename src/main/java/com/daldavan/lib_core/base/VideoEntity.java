/*
 * Holds the list of video classes as plain data: each DataBean has only an id and a name, with no
 * nested videos, unlike the sub-class entries of VideoAllEntity.
 */
package com.daldavan.lib_core.base;

import java.util.List;

/**
 * The top video classes.
 */
public class VideoEntity extends BaseEntity {

    public int time;
    /**
     * Starts as null, so an unset list is different from an empty one.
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

        public int class_id;
        public String class_name;

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }
    }
}
