/*
 * Wraps a single DataBean holding an int praise_count, plus an int time; data is null and
 * praise_count is 0 until set, and no counting happens here.
 */
package com.daldavan.lib_core.base;

public class PraiseEntity extends BaseEntity {

    public DataBean data;
    public int time;

    public DataBean getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBean {

        public int praise_count;

        public int getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }
    }
}
