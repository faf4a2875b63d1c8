package com.daldavan.lib_core.base;

import java.util.List;

/**
 * The caller's courses, in the shape of AllCourseEntity.
 */
public class MyCourseEntity extends BaseEntity {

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
     * One group of courses: cid 2 public courses, 3 training courses.
     */
    public static class DataBean {

        public int cid;
        public String cname;
        public List<DatalistBean> datalist;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DatalistBean> datalist) {
            this.datalist = datalist;
        }

        public static class DatalistBean {

            public int bm_num;
            public int end_time;
            public String group_id;
            public String img_url;
            public String introduce;
            public int is_end;
            public int kc_id;
            public String kc_img;
            public String label;
            public int live_time;
            public String name;
            public int play_status;
            public int sign;
            public int teacher_id;
            public int time;
            public String title;

            public int getBm_num() {
                return bm_num;
            }

            public void setBm_num(int bm_num) {
                this.bm_num = bm_num;
            }

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public int getIs_end() {
                return is_end;
            }

            public void setIs_end(int is_end) {
                this.is_end = is_end;
            }

            public int getKc_id() {
                return kc_id;
            }

            public void setKc_id(int kc_id) {
                this.kc_id = kc_id;
            }

            public String getKc_img() {
                return kc_img;
            }

            public void setKc_img(String kc_img) {
                this.kc_img = kc_img;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public int getLive_time() {
                return live_time;
            }

            public void setLive_time(int live_time) {
                this.live_time = live_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPlay_status() {
                return play_status;
            }

            public void setPlay_status(int play_status) {
                this.play_status = play_status;
            }

            public int getSign() {
                return sign;
            }

            public void setSign(int sign) {
                this.sign = sign;
            }

            public int getTeacher_id() {
                return teacher_id;
            }

            public void setTeacher_id(int teacher_id) {
                this.teacher_id = teacher_id;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
