/*
 * Models a JSON payload whose data key is an array of flat records, each holding seven int fields
 * and one String, next to an outer int time. Every method only returns or assigns one field.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class FindPartEntity extends BaseEntity {

    public int time;
    /**
     * data is null when the key is absent, and an empty array gives an empty list, so callers need
     * to handle both cases.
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

        public int part_id;
        public int exam_count;
        /**
         * This time belongs to each record and is separate from the outer time. Both are ints and
         * read as 0 when missing.
         */
        public int time;
        public int sore;
        public int class_id;
        public int create_time;
        public int pid;
        public String ky_title;

        public int getPart_id() {
            return part_id;
        }

        public int getExam_count() {
            return exam_count;
        }

        public int getTime() {
            return time;
        }

        public int getSore() {
            return sore;
        }

        public int getClass_id() {
            return class_id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getPid() {
            return pid;
        }

        public String getKy_title() {
            return ky_title;
        }

        public void setPart_id(int part_id) {
            this.part_id = part_id;
        }

        public void setExam_count(int exam_count) {
            this.exam_count = exam_count;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setSore(int sore) {
            this.sore = sore;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setKy_title(String ky_title) {
            this.ky_title = ky_title;
        }
    }
}
