/*
 * Holds a list of DataBean records under an outer object with an int time; each field is reached
 * through its own getter and setter, with no checks. DataBean has the fields of
 * TrainCouresEntity.DataBean except start_time. It adds group_id and live_time and types kc_img as
 * String instead of Object.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class TrainCouresEntity2 extends BaseEntity{

    public int time;
    /**
     * Null until setData is called; getData returns the stored list, not a copy.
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

        public int bm_num;
        public int end_time;
        /**
         * A String, while kc_id and teacher_id are ints; WatchLiveEntity.DataBean also types
         * group_id as String.
         */
        public String group_id;
        public String img_url;
        public String introduce;
        public int kc_id;
        /**
         * String here, where TrainCouresEntity.DataBean uses Object, so a kc_img taken from that
         * class needs a type test before it can be set here.
         */
        public String kc_img;
        public String label;
        /**
         * Along with end_time and time, one of three int time fields on a record; each defaults to
         * 0 until set, and no setter checks their order.
         */
        public int live_time;
        public String name;
        public int sign;
        public int teacher_id;
        public int time;
        public String title;

        public int getBm_num() {
            return bm_num;
        }

        public int getEnd_time() {
            return end_time;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getKc_id() {
            return kc_id;
        }

        public String getKc_img() {
            return kc_img;
        }

        public String getLabel() {
            return label;
        }

        public int getLive_time() {
            return live_time;
        }

        public String getName() {
            return name;
        }

        public int getSign() {
            return sign;
        }

        public int getTeacher_id() {
            return teacher_id;
        }

        public int getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public void setBm_num(int bm_num) {
            this.bm_num = bm_num;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setKc_id(int kc_id) {
            this.kc_id = kc_id;
        }

        public void setKc_img(String kc_img) {
            this.kc_img = kc_img;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLive_time(int live_time) {
            this.live_time = live_time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public void setTeacher_id(int teacher_id) {
            this.teacher_id = teacher_id;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
