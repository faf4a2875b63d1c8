/*
 * Holds the parsed reply of the clock-in call: BaseEntity's fields plus a time string and a nested
 * data block with the user's profile, clock-in counters and a list of records. Every field is
 * public and also has a getter and setter, so a write through either route changes the same value.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class ClockInEntity extends BaseEntity{

    /**
     * data starts null, as every object field does, so code reading its members must check it
     * first or risk a NullPointerException.
     */
    public DataBean data;
    /**
     * time is a String here, while CorrectAudioEntity declares its time as an int, so the two
     * values are read differently.
     */
    public String time;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Static nested class, so it can be created and filled without an outer ClockInEntity
     * instance.
     */
    public static class DataBean {

        public String username;
        public String phone;
        /**
         * uid is an int in this block, whereas the Api methods take uid as a String.
         */
        public int uid;
        public String word;
        public String sentences;
        public String prize;
        /**
         * continuous_clock_in_num and cumulative_clock_in_num are two separate fields set
         * independently; nothing in this class ties one to the other.
         */
        public int continuous_clock_in_num;
        public int cumulative_clock_in_num;
        public int correct_num;
        public String xuaxiang1;
        public String xuaxiang2;
        public String xuaxiang3;
        public String remember_token;
        public String avatar;
        /**
         * is_clock_in_three is an int while is_liwu is a String, so the two flags need different
         * comparisons.
         */
        public int is_clock_in_three;
        public String is_liwu;
        /**
         * record starts null, and setRecord stores the given list itself, so later changes to that
         * list show through getRecord.
         */
        public List<RecordBean> record;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getSentences() {
            return sentences;
        }

        public void setSentences(String sentences) {
            this.sentences = sentences;
        }

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public int getContinuous_clock_in_num() {
            return continuous_clock_in_num;
        }

        public void setContinuous_clock_in_num(int continuous_clock_in_num) {
            this.continuous_clock_in_num = continuous_clock_in_num;
        }

        public int getCumulative_clock_in_num() {
            return cumulative_clock_in_num;
        }

        public void setCumulative_clock_in_num(int cumulative_clock_in_num) {
            this.cumulative_clock_in_num = cumulative_clock_in_num;
        }

        public int getCorrect_num() {
            return correct_num;
        }

        public void setCorrect_num(int correct_num) {
            this.correct_num = correct_num;
        }

        public String getXuaxiang1() {
            return xuaxiang1;
        }

        public void setXuaxiang1(String xuaxiang1) {
            this.xuaxiang1 = xuaxiang1;
        }

        public String getXuaxiang2() {
            return xuaxiang2;
        }

        public void setXuaxiang2(String xuaxiang2) {
            this.xuaxiang2 = xuaxiang2;
        }

        public String getXuaxiang3() {
            return xuaxiang3;
        }

        public void setXuaxiang3(String xuaxiang3) {
            this.xuaxiang3 = xuaxiang3;
        }

        public String getRemember_token() {
            return remember_token;
        }

        public void setRemember_token(String remember_token) {
            this.remember_token = remember_token;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIs_clock_in_three() {
            return is_clock_in_three;
        }

        public void setIs_clock_in_three(int is_clock_in_three) {
            this.is_clock_in_three = is_clock_in_three;
        }

        public String getIs_liwu() {
            return is_liwu;
        }

        public void setIs_liwu(String is_liwu) {
            this.is_liwu = is_liwu;
        }

        public List<RecordBean> getRecord() {
            return record;
        }

        public void setRecord(List<RecordBean> record) {
            this.record = record;
        }

        /**
         * Static nested class holding one record; create_time is an int, not a formatted date.
         */
        public static class RecordBean {

            public int create_time;

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }
        }
    }
}
