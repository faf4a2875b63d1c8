/*
 * Holds a list of DataBean records and declares no time field of its own, unlike the other list
 * entities in this package. Each record stores identifiers, text, image Strings and several int
 * time and status values; accessors only read or write the matching field.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class PublicCouresEntity extends BaseEntity {

    /**
     * Null until set; getData returns this same reference rather than a copy.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is public and has a matching getter and setter that add no logic, so direct
     * field access and accessor calls are equivalent.
     */
    public static class DataBean {

        /**
         * kc_id and teacher_id are ints but group_id is a String; code matching ids across these
         * fields must convert types itself.
         */
        public int kc_id;
        public String group_id;
        public String label;
        public String title;
        public String img_url;
        /**
         * time, end_time and live_time are separate ints that are never checked against one
         * another; nothing here enforces end_time coming after time.
         */
        public int time;
        public String name;
        public String introduce;
        public int teacher_id;
        public String kc_img;
        public int end_time;
        /**
         * play_status and sign are int codes with no range check; any value set is kept.
         */
        public int play_status;
        public int live_time;
        public int sign;
        /**
         * bm_num is a plain stored count; it is not derived from any list and stays 0 unless set.
         */
        public int bm_num;

        public int getKc_id() {
            return kc_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getLabel() {
            return label;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getTime() {
            return time;
        }

        public String getName() {
            return name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getTeacher_id() {
            return teacher_id;
        }

        public String getKc_img() {
            return kc_img;
        }

        public int getEnd_time() {
            return end_time;
        }

        public int getPlay_status() {
            return play_status;
        }

        public int getLive_time() {
            return live_time;
        }

        public int getSign() {
            return sign;
        }

        public int getBm_num() {
            return bm_num;
        }

        public void setKc_id(int kc_id) {
            this.kc_id = kc_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setTeacher_id(int teacher_id) {
            this.teacher_id = teacher_id;
        }

        public void setKc_img(String kc_img) {
            this.kc_img = kc_img;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setPlay_status(int play_status) {
            this.play_status = play_status;
        }

        public void setLive_time(int live_time) {
            this.live_time = live_time;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public void setBm_num(int bm_num) {
            this.bm_num = bm_num;
        }
    }
}
