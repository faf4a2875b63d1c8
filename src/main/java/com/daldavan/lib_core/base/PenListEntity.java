/*
 * Models a response holding a list of DataBean records plus an int time, where each record mixes
 * user, school and exam fields with several plain String and image String fields. Every accessor
 * reads or writes one public field directly, so the fields can also be touched without the getters
 * and setters.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class PenListEntity extends BaseEntity {

    /**
     * Null until set; getData returns this same list reference, so changes made through it alter
     * the entity.
     */
    public List<DataBean> data;
    public int time;

    public List<DataBean> getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Fields left unset keep Java defaults, 0 for the ints and null for the Strings, so callers
     * reading username, avatar or the img_ fields must allow for null.
     */
    public static class DataBean {

        public int uid;
        public String username;
        public int school_id;
        public String school_name;
        public String avatar;
        /**
         * Stored as an int, not a boolean; no range is enforced, so any int value set here is kept
         * as it is.
         */
        public int is_top;
        /**
         * exam_time is a String while create_time below is an int; the two are never converted or
         * compared here.
         */
        public String exam_time;
        public int recall_id;
        public int create_time;
        /**
         * sections, passages and tasks, and their img_ counterparts, are kept as raw Strings; no
         * parsing or splitting happens in this class.
         */
        public String sections;
        public String passages;
        public String tasks;
        public String img_section;
        public String img_passage;
        public String img_task;

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public int getSchool_id() {
            return school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIs_top() {
            return is_top;
        }

        public String getExam_time() {
            return exam_time;
        }

        public int getRecall_id() {
            return recall_id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getSections() {
            return sections;
        }

        public String getPassages() {
            return passages;
        }

        public String getTasks() {
            return tasks;
        }

        public String getImg_section() {
            return img_section;
        }

        public String getImg_passage() {
            return img_passage;
        }

        public String getImg_task() {
            return img_task;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public void setExam_time(String exam_time) {
            this.exam_time = exam_time;
        }

        public void setRecall_id(int recall_id) {
            this.recall_id = recall_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setSections(String sections) {
            this.sections = sections;
        }

        public void setPassages(String passages) {
            this.passages = passages;
        }

        public void setTasks(String tasks) {
            this.tasks = tasks;
        }

        public void setImg_section(String img_section) {
            this.img_section = img_section;
        }

        public void setImg_passage(String img_passage) {
            this.img_passage = img_passage;
        }

        public void setImg_task(String img_task) {
            this.img_task = img_task;
        }
    }
}
