/*
 * Response holder for a list of correction records: BaseEntity's fields, an int time, and a List
 * of DataBean entries, each with an id, title, content, source, number and a long time. The
 * accessors only read and write fields, so a null or empty data list is passed through unchanged
 * and callers must handle both.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class AllCorrectEntity extends BaseEntity {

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

        public String correct_content;
        public int correct_id;
        public String correct_title;
        public int number;
        public String source;
        /**
         * Declared long, unlike the int time on the outer response, so values beyond
         * Integer.MAX_VALUE (2147483647) fit here but not there.
         */
        public long time;

        public String getCorrect_content() {
            return correct_content;
        }

        public int getCorrect_id() {
            return correct_id;
        }

        public String getCorrect_title() {
            return correct_title;
        }

        public int getNumber() {
            return number;
        }

        public String getSource() {
            return source;
        }

        public long getTime() {
            return time;
        }

        public void setCorrect_content(String correct_content) {
            this.correct_content = correct_content;
        }

        public void setCorrect_id(int correct_id) {
            this.correct_id = correct_id;
        }

        public void setCorrect_title(String correct_title) {
            this.correct_title = correct_title;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
