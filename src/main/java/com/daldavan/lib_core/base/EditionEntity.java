/*
 * Models a JSON payload as plain data. EditionEntity wraps an int time and one DataBean. DataBean
 * groups scalar settings with nested beans for banners, the qy list, several ad blocks, a share
 * block and a jingpin block. The SerializedName import shows Gson fills these objects, so every
 * unannotated field takes its JSON key from its own name. No method does more than return or
 * assign one field, and nothing validates, copies or defaults values. Absent objects and lists
 * therefore stay null and absent numbers stay 0, so callers must null-check each nested bean
 * before reading from it.
 */
package com.daldavan.lib_core.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends BaseEntity, so any fields that class declares travel with time and data. Both fields
 * here are public, so callers may skip the accessors, and reading the field or calling the getter
 * always gives the same value.
 */
public class EditionEntity extends BaseEntity {

    /**
     * A missing time key leaves this at 0, which cannot be told apart from a real 0 sent by the
     * server.
     */
    public int time;
    /**
     * data is a single object, not a list. It is null when the payload has no data key or sends
     * JSON null, so getData callers must check it before reaching any nested bean.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    public void setTime(int time) {
        this.time = time;
    }


    /**
     * Static nested class, so Gson can create it without an enclosing EditionEntity; the beans
     * nested inside it are static for the same reason. Field names are the JSON keys, so renaming
     * a field silently stops that value from being read.
     */
    public static class DataBean {

        public String clock_in_rule;
        public String power;
        public String platform;
        /**
         * banner and qy are Lists of nested beans. Their getters return the stored list itself,
         * not a copy, so a change a caller makes to it is seen by everyone else holding this
         * DataBean.
         */
        public List<BannerBean> banner;
        public List<QyBean> qy;
        public ExamMemoryBean exam_memory;
        public IndexAdBean index_ad;
        public MemberAdBean member_ad;
        public JingpinBean jingpin;
        public String register_share_url;
        public ShareBean share;
        /**
         * has_new_version, force_update and update_type are ints, so each reads as 0 when its key
         * is missing, and that cannot be told apart from an explicit 0.
         */
        public int has_new_version;
        /**
         * version_code is a String, not a number. Comparing it with a numeric build version needs
         * a parse step, and that step must cope with null or non-numeric text.
         */
        public String version_code;
        public String version_name;
        /**
         * force_update and update_type carry no constants or checks here, so this class gives
         * their values no meaning and accepts any int.
         */
        public int force_update;
        public int update_type;
        public String download_url;
        public String agreement;
        public String privacy;
        public String update_content;
        public String punch_the_clock_img;
        /**
         * exam_position_time is a List of Strings rather than numbers. Entries are kept exactly as
         * received, and the list itself is null when the key is absent.
         */
        public List<String> exam_position_time;
        /**
         * index_ad_switch is a String, not a boolean or int, so readers compare its text. A
         * missing key gives null rather than any off value.
         */
        public String index_ad_switch;
        /**
         * wx_number exists here and again on several nested beans. Each is a separate field filled
         * from its own JSON object, so they can differ.
         */
        public String wx_number;
        public String topic_share_url;
        public String app_qr_code_img;
        /**
         * Both kouyu_corr_remind fields are Strings, so any arithmetic on them needs a parse step
         * that handles null when the keys are absent.
         */
        public String kouyu_corr_remind_num;
        public String kouyu_corr_remind_time;

        public String getClock_in_rule() {
            return clock_in_rule;
        }

        public String getPower() {
            return power;
        }

        public String getPlatform() {
            return platform;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<QyBean> getQy() {
            return qy;
        }

        public ExamMemoryBean getExam_memory() {
            return exam_memory;
        }

        public IndexAdBean getIndex_ad() {
            return index_ad;
        }

        public MemberAdBean getMember_ad() {
            return member_ad;
        }

        public String getRegister_share_url() {
            return register_share_url;
        }

        public ShareBean getShare() {
            return share;
        }

        public int getHas_new_version() {
            return has_new_version;
        }

        public String getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public int getForce_update() {
            return force_update;
        }

        public int getUpdate_type() {
            return update_type;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getAgreement() {
            return agreement;
        }

        public String getPrivacy() {
            return privacy;
        }

        public String getUpdate_content() {
            return update_content;
        }

        /**
         * Setters only assign. They neither validate nor copy, so a list passed in stays shared
         * with the caller afterwards.
         */
        public void setClock_in_rule(String clock_in_rule) {
            this.clock_in_rule = clock_in_rule;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setQy(List<QyBean> qy) {
            this.qy = qy;
        }

        public void setExam_memory(ExamMemoryBean exam_memory) {
            this.exam_memory = exam_memory;
        }

        public void setIndex_ad(IndexAdBean index_ad) {
            this.index_ad = index_ad;
        }

        public void setMember_ad(MemberAdBean member_ad) {
            this.member_ad = member_ad;
        }

        public void setRegister_share_url(String register_share_url) {
            this.register_share_url = register_share_url;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public void setHas_new_version(int has_new_version) {
            this.has_new_version = has_new_version;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public void setForce_update(int force_update) {
            this.force_update = force_update;
        }

        public void setUpdate_type(int update_type) {
            this.update_type = update_type;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }

        public void setUpdate_content(String update_content) {
            this.update_content = update_content;
        }

        public String getPunch_the_clock_img() {
            return punch_the_clock_img;
        }

        public List<String> getExam_position_time() {
            return exam_position_time;
        }

        public String getIndex_ad_switch() {
            return index_ad_switch;
        }

        public JingpinBean getJingpin() {
            return jingpin;
        }

        public String getWx_number() {
            return wx_number;
        }

        public void setPunch_the_clock_img(String punch_the_clock_img) {
            this.punch_the_clock_img = punch_the_clock_img;
        }

        public void setExam_position_time(List<String> exam_position_time) {
            this.exam_position_time = exam_position_time;
        }

        public void setIndex_ad_switch(String index_ad_switch) {
            this.index_ad_switch = index_ad_switch;
        }

        public void setJingpin(JingpinBean jingpin) {
            this.jingpin = jingpin;
        }

        public void setWx_number(String wx_number) {
            this.wx_number = wx_number;
        }

        public String getTopic_share_url() {
            return topic_share_url;
        }

        public void setTopic_share_url(String topic_share_url) {
            this.topic_share_url = topic_share_url;
        }

        public String getApp_qr_code_img() {
            return app_qr_code_img;
        }

        public void setApp_qr_code_img(String app_qr_code_img) {
            this.app_qr_code_img = app_qr_code_img;
        }

        public String getKouyu_corr_remind_num() {
            return kouyu_corr_remind_num;
        }

        public void setKouyu_corr_remind_num(String kouyu_corr_remind_num) {
            this.kouyu_corr_remind_num = kouyu_corr_remind_num;
        }

        public String getKouyu_corr_remind_time() {
            return kouyu_corr_remind_time;
        }

        public void setKouyu_corr_remind_time(String kouyu_corr_remind_time) {
            this.kouyu_corr_remind_time = kouyu_corr_remind_time;
        }

        /**
         * One entry of the banner list. banner_id is an int and reads as 0 when missing; every
         * other field is a String and reads as null.
         */
        public static class BannerBean {

            public String type;
            public int banner_id;
            public String img_url;
            public String title;
            /**
             * kc_id is a String here and in the other ad-like beans, while banner_id is numeric,
             * so the two kinds of id are handled differently.
             */
            public String kc_id;
            public String jump_url;
            public String wx_number;

            public String getType() {
                return type;
            }

            public int getBanner_id() {
                return banner_id;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getTitle() {
                return title;
            }

            public String getKc_id() {
                return kc_id;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getWx_number() {
                return wx_number;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setBanner_id(int banner_id) {
                this.banner_id = banner_id;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setKc_id(String kc_id) {
                this.kc_id = kc_id;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setWx_number(String wx_number) {
                this.wx_number = wx_number;
            }
        }

        /**
         * One entry of the qy list, holding an int id, a String name and an int value read from
         * the code key.
         */
        public static class QyBean {

            public int id;
            public String name;
            /**
             * SerializedName binds the JSON key code to the field codeX. Renaming the Java field
             * keeps the mapping working, but changing the annotation value breaks it.
             */
            @SerializedName("code")
            public int codeX;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * getCodeX and setCodeX work on the value Gson reads from the code key, not from any
             * key named codeX.
             */
            public int getCodeX() {
                return codeX;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCodeX(int codeX) {
                this.codeX = codeX;
            }
        }

        /**
         * Carries img, img_url and web_img as three separate String fields that Gson fills
         * independently, so any of them may be null while the others are set.
         */
        public static class ExamMemoryBean {

            public String type;
            public String title;
            public String wx_number;
            public String kc_id;
            public String jump_url;
            public String img;
            public String img_url;
            public String web_img;

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getWx_number() {
                return wx_number;
            }

            public String getKc_id() {
                return kc_id;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getImg() {
                return img;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getWeb_img() {
                return web_img;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWx_number(String wx_number) {
                this.wx_number = wx_number;
            }

            public void setKc_id(String kc_id) {
                this.kc_id = kc_id;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setWeb_img(String web_img) {
                this.web_img = web_img;
            }
        }

        /**
         * Declares the same eight String fields as ExamMemoryBean but is a separate class, so a
         * change to one does not carry over to the other.
         */
        public static class IndexAdBean {
            public String img;
            public String type;
            public String title;
            public String wx_number;
            public String kc_id;
            public String jump_url;
            public String img_url;
            public String web_img;

            public String getImg() {
                return img;
            }

            /**
             * setImg sits next to getImg here rather than among the other setters, but it behaves
             * the same way.
             */
            public void setImg(String img) {
                this.img = img;
            }


            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getWx_number() {
                return wx_number;
            }

            public String getKc_id() {
                return kc_id;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getWeb_img() {
                return web_img;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWx_number(String wx_number) {
                this.wx_number = wx_number;
            }

            public void setKc_id(String kc_id) {
                this.kc_id = kc_id;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setWeb_img(String web_img) {
                this.web_img = web_img;
            }
        }

        /**
         * Repeats the IndexAdBean fields except img, so an img key in this JSON object is ignored
         * when parsed into it.
         */
        public static class MemberAdBean {

            public String type;
            public String title;
            public String wx_number;
            public String kc_id;
            public String jump_url;
            public String img_url;
            public String web_img;
            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getWx_number() {
                return wx_number;
            }

            public String getKc_id() {
                return kc_id;
            }

            public String getJump_url() {
                return jump_url;
            }


            public String getImg_url() {
                return img_url;
            }

            public String getWeb_img() {
                return web_img;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWx_number(String wx_number) {
                this.wx_number = wx_number;
            }

            public void setKc_id(String kc_id) {
                this.kc_id = kc_id;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setWeb_img(String web_img) {
                this.web_img = web_img;
            }

        }

        /**
         * A single object, not a list. Its title, url and wx_number are all Strings and are null
         * when absent.
         */
        public static class JingpinBean {
            public String title;
            public String url;
            public String wx_number;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getWx_number() {
                return wx_number;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWx_number(String wx_number) {
                this.wx_number = wx_number;
            }
        }

        /**
         * Holds desc, title, link and img_url for the share block. DataBean's register_share_url
         * and topic_share_url are separate Strings and are not part of this bean.
         */
        public static class ShareBean {

            public String desc;
            public String title;
            public String link;
            public String img_url;


            public String getDesc() {
                return desc;
            }

            public String getTitle() {
                return title;
            }

            public String getLink() {
                return link;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }


        }
    }
}
