/*
 * Holds a list of DataBean records under an outer object with an int time. Each record keeps a
 * title and five ints, and each method only reads or writes one field. The same six fields appear
 * in SynonymEntity's DataBeanX, which adds id, words, show and a nested list.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class WordClassEntity extends BaseEntity{

    public int time;
    /**
     * Null until setData is called; getData returns the stored list itself.
     */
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

        public int class_id;
        public int is_done;
        /**
         * know_number and total_number are set separately. Nothing keeps know_number at or below
         * total_number, so a pair such as 12 and 10 is stored as given.
         */
        public int know_number;
        public String title;
        public int total_number;
        public int type;

        public int getClass_id() {
            return class_id;
        }

        public int getIs_done() {
            return is_done;
        }

        public int getKnow_number() {
            return know_number;
        }

        public String getTitle() {
            return title;
        }

        public int getTotal_number() {
            return total_number;
        }

        public int getType() {
            return type;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setIs_done(int is_done) {
            this.is_done = is_done;
        }

        public void setKnow_number(int know_number) {
            this.know_number = know_number;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
