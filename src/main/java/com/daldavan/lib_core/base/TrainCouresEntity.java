/*
 * Holds a list of DataBean records under an outer object with an int time; each method only reads
 * or writes one field. TrainCouresEntity2 keeps a near copy of DataBean, but the two differ in
 * field types and fields. Values therefore cannot be moved between them by field name alone.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class TrainCouresEntity extends BaseEntity{

    public int time;
    /**
     * Null until setData is called; getData returns the stored list itself, so edits through it
     * change this object.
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
        public String img_url;
        public String introduce;
        public int kc_id;
        /**
         * Declared as Object, so a caller must test its runtime type before casting;
         * TrainCouresEntity2 declares the same name as String.
         */
        public Object kc_img;
        public String label;
        public String name;
        public int sign;
        /**
         * start_time is a long while end_time is an int. Comparing them widens end_time to long,
         * so end_time 100 against start_time 50 gives 100L > 50L with no loss. Assigning
         * start_time to an int, however, needs a cast that drops the high bits.
         */
        public long start_time;
        public int teacher_id;
        public int time;
        public String title;

        public int getBm_num() {
            return bm_num;
        }

        public int getEnd_time() {
            return end_time;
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

        public Object getKc_img() {
            return kc_img;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public int getSign() {
            return sign;
        }

        public long getStart_time() {
            return start_time;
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

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setKc_id(int kc_id) {
            this.kc_id = kc_id;
        }

        public void setKc_img(Object kc_img) {
            this.kc_img = kc_img;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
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
