/*
 * Holds a flat list of DataBean entries, each just a title and an int class_id, plus an int time;
 * entries have no children, unlike the nested class lists in ReadList2Entity.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class ReadList1Entity extends BaseEntity {

    public List<DataBean> data;
    public int time;

    public List<DataBean> getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBean {

        /**
         * title is null and class_id is 0 when not set.
         */
        public String title;
        public int class_id;

        public String getTitle() {
            return title;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }
    }
}
