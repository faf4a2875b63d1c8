/*
 * Holds one user record. The outer object keeps an int time and one DataBean, and DataBean keeps
 * strings, int counters and int flags, plus a list of RecordBean entries that each carry only an
 * int create_time. Every method is a single read or write of one field; the getters and setters
 * appear in mixed order, but each field has exactly one of each. Nothing is derived: the counters
 * are not checked against each other or against the record list.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class UserEntity extends BaseEntity{

    public DataBean data;
    public int time;

    public DataBean getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBean {

        public int uid;
        public String avatar;
        public String username;
        /**
         * remember_token and usersig are public fields as well as getter-backed, so any holder of
         * a DataBean can read or overwrite them directly.
         */
        public String remember_token;
        public String usersig;
        public String phone;
        /**
         * Kept as a String, not a number, so any time arithmetic needs parsing first; null until
         * set.
         */
        public String study_remind_time;
        /**
         * continuous_clock_in_num and cumulative_clock_in_num are set separately. Nothing keeps
         * the first at or below the second, so a pair such as 5 and 3 is stored as given.
         */
        public int continuous_clock_in_num;
        public int cumulative_clock_in_num;
        public String prize;
        /**
         * Each is_* field is an int, not a boolean: it defaults to 0 and can hold any int, and
         * nothing here limits it to 0 and 1.
         */
        public int is_study_remind;
        public int is_liwu;
        public int is_correct_remind;
        public int is_clock_in;
        public int is_clock_in_three;
        public int is_lelts_level;
        public int correct_num;
        /**
         * xuaxiang1, xuaxiang2 and xuaxiang3 are three separate String fields, each null until its
         * own setter is called.
         */
        public String xuaxiang1;
        public String xuaxiang2;
        public String xuaxiang3;
        public String word;
        public String sentences;

        /**
         * Null until setRecord is called; getRecord returns the stored list itself, and nothing
         * ties its size to the clock-in counters.
         */
        public List<RecordBean> record;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getRemember_token() {
            return remember_token;
        }

        public String getUsersig() {
            return usersig;
        }

        public String getPhone() {
            return phone;
        }

        public String getStudy_remind_time() {
            return study_remind_time;
        }

        public int getContinuous_clock_in_num() {
            return continuous_clock_in_num;
        }

        public int getCorrect_num() {
            return correct_num;
        }

        public int getCumulative_clock_in_num() {
            return cumulative_clock_in_num;
        }

        public String getPrize() {
            return prize;
        }

        public int getIs_study_remind() {
            return is_study_remind;
        }

        public int getIs_liwu() {
            return is_liwu;
        }

        public int getIs_correct_remind() {
            return is_correct_remind;
        }

        public int getIs_clock_in() {
            return is_clock_in;
        }

        public int getIs_clock_in_three() {
            return is_clock_in_three;
        }

        public int getIs_lelts_level() {
            return is_lelts_level;
        }

        public List<RecordBean> getRecord() {
            return record;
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

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setRemember_token(String remember_token) {
            this.remember_token = remember_token;
        }

        public void setUsersig(String usersig) {
            this.usersig = usersig;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setStudy_remind_time(String study_remind_time) {
            this.study_remind_time = study_remind_time;
        }

        public void setContinuous_clock_in_num(int continuous_clock_in_num) {
            this.continuous_clock_in_num = continuous_clock_in_num;
        }

        public void setCorrect_num(int correct_num) {
            this.correct_num = correct_num;
        }

        public void setCumulative_clock_in_num(int cumulative_clock_in_num) {
            this.cumulative_clock_in_num = cumulative_clock_in_num;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public void setIs_study_remind(int is_study_remind) {
            this.is_study_remind = is_study_remind;
        }

        public void setIs_liwu(int is_liwu) {
            this.is_liwu = is_liwu;
        }

        public void setIs_correct_remind(int is_correct_remind) {
            this.is_correct_remind = is_correct_remind;
        }

        public void setIs_clock_in(int is_clock_in) {
            this.is_clock_in = is_clock_in;
        }

        public void setIs_clock_in_three(int is_clock_in_three) {
            this.is_clock_in_three = is_clock_in_three;
        }

        public void setIs_lelts_level(int is_lelts_level) {
            this.is_lelts_level = is_lelts_level;
        }

        public void setRecord(List<RecordBean> record) {
            this.record = record;
        }

        /**
         * Holds only create_time; the class has no link back to the DataBean whose list holds it.
         */
        public static class RecordBean{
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
