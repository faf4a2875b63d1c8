/*
 * Holds a reply as plain data: a time value and one DataBean whose lb list holds LbBean course
 * entries. Fields are public, the accessors only assign or return, and getters hand back the
 * stored references rather than copies.
 */
package com.daldavan.lib_core.base;

import java.util.List;

/**
 * Reply of practice/index.
 */
public class PracticeEntity extends BaseEntity {

    public int time;
    /**
     * A single object rather than the list most sibling entities use; it is null until set, so
     * getData().getLb() needs a null check at both steps.
     */
    public DataBean data;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public List<LbBean> lb;

        public List<LbBean> getLb() {
            return lb;
        }

        public void setLb(List<LbBean> lb) {
            this.lb = lb;
        }

        /**
         * One upcoming course; times are unix seconds; url is its lesson video.
         */
        public static class LbBean {

            /**
             * kc_id is an int id while title, name and kc_img are Strings; none are checked or
             * defaulted here, so an unset String reads as null.
             */
            public int kc_id;
            public String title;
            public String name;
            public String kc_img;
            public int is_new;
            public int live_time;
            public int end_time;
            public String url;

            public int getKc_id() {
                return kc_id;
            }

            public void setKc_id(int kc_id) {
                this.kc_id = kc_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getKc_img() {
                return kc_img;
            }

            public void setKc_img(String kc_img) {
                this.kc_img = kc_img;
            }

            public int getIs_new() {
                return is_new;
            }

            public void setIs_new(int is_new) {
                this.is_new = is_new;
            }

            public int getLive_time() {
                return live_time;
            }

            public void setLive_time(int live_time) {
                this.live_time = live_time;
            }

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            /**
             * url has a getter but no setter; because the field is public, it can still be written
             * directly.
             */
            public String getUrl() {
                return url;
            }
        }
    }
}
