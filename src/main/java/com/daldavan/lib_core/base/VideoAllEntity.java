/*
 * Holds a two-level listing as plain data: each DataBean is a sub-class with an id, a name and its
 * own list of VideoBean entries. Fields are public, the accessors only assign or return, and the
 * list getters return the stored lists themselves, so edits made through them change this entity.
 */
package com.daldavan.lib_core.base;

import java.util.List;

/**
 * The sub-classes of a video class with their videos.
 */
public class VideoAllEntity extends BaseEntity {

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

        public int class_id;
        public String class_name;
        /**
         * Starts as null, so a reader must tell a missing video list apart from an empty one.
         */
        public List<VideoBean> video;

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        public void setVideo(List<VideoBean> video) {
            this.video = video;
        }

        /**
         * One video; num is its view count. The list screen also builds header rows with the two-argument
         * constructor.
         */
        public static class VideoBean {

            public int lb_id;
            public String lb_name;
            public String img_url;
            public String url;
            /**
             * num is a plain int with no range check; 0 is also what an unset value reads as.
             */
            public int num;
            public String describe;

            /**
             * Declaring the two-argument constructor removes Java's implicit no-argument one, so
             * this empty constructor is what keeps new VideoBean() available.
             */
            public VideoBean() {
            }

            /**
             * Fills only the id and name: img_url, url and describe stay null and num stays 0, so
             * a row built this way has no image, link or count to show.
             */
            public VideoBean(int lb_id, String lb_name) {
                this.lb_id = lb_id;
                this.lb_name = lb_name;
            }

            public int getLb_id() {
                return lb_id;
            }

            public void setLb_id(int lb_id) {
                this.lb_id = lb_id;
            }

            public String getLb_name() {
                return lb_name;
            }

            public void setLb_name(String lb_name) {
                this.lb_name = lb_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }
        }
    }
}
