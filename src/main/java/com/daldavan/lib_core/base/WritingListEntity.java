/*
 * Models a response with an int time and a flat list of entries, each with a title, a url, is_read
 * and is_img ints, a class_id and an img_url. Fields are public and each accessor only reads or
 * assigns its field, with no checks.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class WritingListEntity extends BaseEntity {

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

    /**
     * is_img and img_url are stored separately and nothing here ties one to the other, so either
     * may be set without the other.
     */
    public static class DataBean {

        public String title;
        public String url;
        public int is_read;
        public int class_id;
        public int is_img;
        public String img_url;

        public int getClass_id() {
            return class_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getIs_img() {
            return is_img;
        }

        public int getIs_read() {
            return is_read;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setIs_img(int is_img) {
            this.is_img = is_img;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
