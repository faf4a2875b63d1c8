/*
 * Models a response with an int time and a list of entries, each carrying a title, describe text,
 * an image url, total_number and know_number counts, a type, a class_id and two top_ string
 * fields. Unlike WordDataEntity, neither class here implements Serializable. Fields are public and
 * the accessors only read or assign them.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class WordEntity extends BaseEntity {

    /**
     * The list is stored and returned by reference and stays null until set.
     */
    public List<DataBean> data;

    public int time;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Every field has one getter and one setter with no validation, so nothing here keeps
     * know_number within total_number or either count non-negative.
     */
    public static class DataBean {

        public String title;
        public String describe;
        public String img_url;
        public int total_number;
        public int know_number;
        public int type;
        /**
         * Kept as a String, unlike the int counts, so whatever text arrives is stored as is.
         */
        public String top_cihuishuliang;
        public int class_id;
        public String top_laiyuan;

        public int getClass_id() {
            return class_id;
        }

        public String getDescribe() {
            return describe;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getKnow_number() {
            return know_number;
        }

        public String getTitle() {
            return title;
        }

        public String getTop_cihuishuliang() {
            return top_cihuishuliang;
        }

        public String getTop_laiyuan() {
            return top_laiyuan;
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

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setKnow_number(int know_number) {
            this.know_number = know_number;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTop_cihuishuliang(String top_cihuishuliang) {
            this.top_cihuishuliang = top_cihuishuliang;
        }

        public void setTop_laiyuan(String top_laiyuan) {
            this.top_laiyuan = top_laiyuan;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
