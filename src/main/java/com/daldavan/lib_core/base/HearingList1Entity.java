/*
 * Models a JSON payload whose data key holds a list of records, each with a class_id and a title,
 * next to an int time. The methods only return or assign fields.
 */
package com.daldavan.lib_core.base;

import java.util.List;

/**
 * 听力
 */
public class HearingList1Entity extends BaseEntity {

    public int time;
    public List<DataBean> data;

    public int getTime() {
        return time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * class_id reads as 0 when the key is missing.
         */
        public int class_id;
        public String title;

        public int getClass_id() {
            return class_id;
        }

        public String getTitle() {
            return title;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
