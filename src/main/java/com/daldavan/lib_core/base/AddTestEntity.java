/*
 * Plain data holder for a test-submission response: BaseEntity's fields plus an int time and one
 * nested DataBean record of result fields. Every field is public and also has a getter and setter,
 * so callers can use either route and see the same value. Nothing is validated or derived, so
 * whatever is assigned is returned unchanged.
 */
package com.daldavan.lib_core.base;

public class AddTestEntity extends BaseEntity {

    public DataBean data;
    /**
     * An int, unlike the long time in AllCorrectEntity.DataBean, so it cannot hold values above
     * Integer.MAX_VALUE (2147483647).
     */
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

    /**
     * One result record: acc_num, an_id and topic_num are ints, while scores and every other text
     * field, including create_time, are kept as raw Strings. Any numeric or date parsing is
     * therefore left to the caller.
     */
    public static class DataBean {

        public int acc_num;
        public String scores;
        public String tingli;
        public int an_id;
        public String create_time;
        public String ielts_level_wx;
        public int topic_num;
        public String yuedu;
        public String yufa;

        public int getAcc_num() {
            return acc_num;
        }

        public String getScores() {
            return scores;
        }

        public String getTingli() {
            return tingli;
        }

        public int getAn_id() {
            return an_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getIelts_level_wx() {
            return ielts_level_wx;
        }

        public int getTopic_num() {
            return topic_num;
        }

        public String getYuedu() {
            return yuedu;
        }

        public String getYufa() {
            return yufa;
        }

        public void setAcc_num(int acc_num) {
            this.acc_num = acc_num;
        }

        public void setScores(String scores) {
            this.scores = scores;
        }

        public void setTingli(String tingli) {
            this.tingli = tingli;
        }

        public void setAn_id(int an_id) {
            this.an_id = an_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setIelts_level_wx(String ielts_level_wx) {
            this.ielts_level_wx = ielts_level_wx;
        }

        public void setTopic_num(int topic_num) {
            this.topic_num = topic_num;
        }

        public void setYuedu(String yuedu) {
            this.yuedu = yuedu;
        }

        public void setYufa(String yufa) {
            this.yufa = yufa;
        }
    }
}
