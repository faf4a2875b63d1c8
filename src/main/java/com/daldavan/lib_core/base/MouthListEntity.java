/*
 * Holds one page of speaking exam recalls as plain data: the outer object carries a time value and
 * a list of DataBean entries, and each entry nests its cited topics as a Part1DataBean list plus a
 * single Part2DataBean. Every field is public, so callers can read and write fields directly as
 * well as through the accessors, which only assign or return. Getters return the stored list and
 * object references themselves, not copies, so a change made through a returned list shows up in
 * this entity.
 */
package com.daldavan.lib_core.base;

import java.util.List;

/**
 * A page of speaking exam recalls.
 */
public class MouthListEntity extends BaseEntity {

    public int time;
    /**
     * Starts as null until assigned, so a reader must tell a missing list apart from an empty one.
     */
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
     * One speaking exam recall with the topics it cites.
     */
    public static class DataBean {

        public int recall_id;
        public int uid;
        public String username;
        public String avatar;
        public int school_id;
        public String school_name;
        /**
         * exam_time is kept as a String while create_time is a long, so the two cannot be compared
         * without first parsing exam_time.
         */
        public String exam_time;
        public String exam_room;
        /**
         * part1, part2 and part3 are free strings with no enforced link to part1_id, part2_id or
         * the nested topic objects, so nothing here keeps them in step.
         */
        public String part1;
        public String part2;
        public String part3;
        public String exam_details;
        /**
         * The ids are Strings, the same type as part_id in the nested topic types.
         */
        public String part1_id;
        public String part2_id;
        /**
         * Part one can cite several topics, hence a list, while part two holds a single
         * Part2DataBean; part three has no nested topic data at all.
         */
        public List<Part1DataBean> part1_data;
        public Part2DataBean part2_data;
        public long create_time;

        public int getRecall_id() {
            return recall_id;
        }

        public void setRecall_id(int recall_id) {
            this.recall_id = recall_id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getExam_time() {
            return exam_time;
        }

        public void setExam_time(String exam_time) {
            this.exam_time = exam_time;
        }

        public String getExam_room() {
            return exam_room;
        }

        public void setExam_room(String exam_room) {
            this.exam_room = exam_room;
        }

        public String getPart1() {
            return part1;
        }

        public void setPart1(String part1) {
            this.part1 = part1;
        }

        public String getPart2() {
            return part2;
        }

        public void setPart2(String part2) {
            this.part2 = part2;
        }

        public String getPart3() {
            return part3;
        }

        public void setPart3(String part3) {
            this.part3 = part3;
        }

        public String getExam_details() {
            return exam_details;
        }

        public void setExam_details(String exam_details) {
            this.exam_details = exam_details;
        }

        public String getPart1_id() {
            return part1_id;
        }

        public void setPart1_id(String part1_id) {
            this.part1_id = part1_id;
        }

        public String getPart2_id() {
            return part2_id;
        }

        public void setPart2_id(String part2_id) {
            this.part2_id = part2_id;
        }

        public List<Part1DataBean> getPart1_data() {
            return part1_data;
        }

        public void setPart1_data(List<Part1DataBean> part1_data) {
            this.part1_data = part1_data;
        }

        public Part2DataBean getPart2_data() {
            return part2_data;
        }

        public void setPart2_data(Part2DataBean part2_data) {
            this.part2_data = part2_data;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        /**
         * Part1DataBean and Part2DataBean have the same two fields but are distinct types, so an
         * instance of one cannot be stored where the other is expected; code that handles both
         * must copy the fields across.
         */
        public static class Part1DataBean {

            public String part_id;
            public String part_name;

            public String getPart_id() {
                return part_id;
            }

            public void setPart_id(String part_id) {
                this.part_id = part_id;
            }

            public String getPart_name() {
                return part_name;
            }

            public void setPart_name(String part_name) {
                this.part_name = part_name;
            }
        }

        public static class Part2DataBean {

            public String part_id;
            public String part_name;

            public String getPart_id() {
                return part_id;
            }

            public void setPart_id(String part_id) {
                this.part_id = part_id;
            }

            public String getPart_name() {
                return part_name;
            }

            public void setPart_name(String part_name) {
                this.part_name = part_name;
            }
        }
    }
}
