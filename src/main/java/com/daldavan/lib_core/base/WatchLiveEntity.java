/*
 * Holds one DataBean for a live session: its own strings and ints, a list of GkkBean entries and a
 * list of XlyBean entries. Unlike SynonymEntity, TodayCorrectEntity, TrainCouresEntity, UserEntity
 * and WordClassEntity, the outer class has no time field. Each method reads or writes one field
 * with no checks, and the list getters return the stored lists themselves. GkkBean and XlyBean
 * share bm_num, end_time, kc_id, kc_img, sign, teacher_id and title, but not all types: kc_img is
 * String in GkkBean and Object in XlyBean.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class WatchLiveEntity extends BaseEntity{

    /**
     * The only field of the outer class; null until setData is called.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public String group_id;
        public String img_url;
        public String introduce;
        public int kc_id;
        public String kc_img;
        public String label;
        public int live_time;
        public String name;
        /**
         * Held as a plain String; nothing here checks its form or whether it is empty.
         */
        public String rtmpurl;
        public int teacher_id;
        public String title;
        public String tag;
        /**
         * gkk and xly are separate lists of different element types, and either can be null
         * independently of the other. getGkk and getXly return the stored reference, so a caller
         * adding to it changes this DataBean.
         */
        public List<GkkBean> gkk;
        public List<XlyBean> xly;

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

        public String getRtmpurl() {
            return rtmpurl;
        }

        public int getTeacher_id() {
            return teacher_id;
        }

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public List<GkkBean> getGkk() {
            return gkk;
        }

        public List<XlyBean> getXly() {
            return xly;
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

        public void setRtmpurl(String rtmpurl) {
            this.rtmpurl = rtmpurl;
        }

        public void setTeacher_id(int teacher_id) {
            this.teacher_id = teacher_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setGkk(List<GkkBean> gkk) {
            this.gkk = gkk;
        }

        public void setXly(List<XlyBean> xly) {
            this.xly = xly;
        }

        /**
         * Carries live_time but no start_time, while XlyBean carries start_time but no live_time,
         * so code handling both kinds must read a different field from each.
         */
        public static class GkkBean {

            public int bm_num;
            public int end_time;
            public int kc_id;
            public String kc_img;
            public int live_time;
            public int sign;
            public int teacher_id;
            public String title;

            public int getBm_num() {
                return bm_num;
            }

            public int getEnd_time() {
                return end_time;
            }

            public int getKc_id() {
                return kc_id;
            }

            public String getKc_img() {
                return kc_img;
            }

            public int getLive_time() {
                return live_time;
            }

            public int getSign() {
                return sign;
            }

            public int getTeacher_id() {
                return teacher_id;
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

            public void setKc_id(int kc_id) {
                this.kc_id = kc_id;
            }

            public void setKc_img(String kc_img) {
                this.kc_img = kc_img;
            }

            public void setLive_time(int live_time) {
                this.live_time = live_time;
            }

            public void setSign(int sign) {
                this.sign = sign;
            }

            public void setTeacher_id(int teacher_id) {
                this.teacher_id = teacher_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Each of its twelve fields has exactly one getter and one setter, and none of them is
         * computed from another.
         */
        public static class XlyBean {

            public int bm_num;
            /**
             * A String here, while start_time, end_time and updata_time are ints, so it cannot be
             * compared with them without parsing.
             */
            public String create_time;
            public int end_time;
            public String img_url;
            public int kc_id;
            /**
             * Object, unlike GkkBean.kc_img, which is a String; check the runtime type before
             * casting.
             */
            public Object kc_img;
            public String name;
            public int sign;
            public int start_time;
            public int teacher_id;
            public String title;
            /**
             * The name is kept as spelled in getUpdata_time and setUpdata_time, so the field and
             * both methods must change together.
             */
            public int updata_time;

            public int getBm_num() {
                return bm_num;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getEnd_time() {
                return end_time;
            }

            public String getImg_url() {
                return img_url;
            }

            public int getKc_id() {
                return kc_id;
            }

            public Object getKc_img() {
                return kc_img;
            }

            public String getName() {
                return name;
            }

            public int getSign() {
                return sign;
            }

            public int getStart_time() {
                return start_time;
            }

            public int getTeacher_id() {
                return teacher_id;
            }

            public String getTitle() {
                return title;
            }

            public int getUpdata_time() {
                return updata_time;
            }

            public void setBm_num(int bm_num) {
                this.bm_num = bm_num;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setKc_id(int kc_id) {
                this.kc_id = kc_id;
            }

            public void setKc_img(Object kc_img) {
                this.kc_img = kc_img;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSign(int sign) {
                this.sign = sign;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public void setTeacher_id(int teacher_id) {
                this.teacher_id = teacher_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdata_time(int updata_time) {
                this.updata_time = updata_time;
            }
        }
    }

}
