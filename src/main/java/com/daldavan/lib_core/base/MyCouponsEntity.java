/*
 * Holds a list of coupons as plain data: a time value and DataBean entries, each with an id, a
 * title, a validity window and a state code. Fields are public, the accessors only assign or
 * return, and getData hands back the stored list itself.
 */
package com.daldavan.lib_core.base;

import java.util.List;

/**
 * The caller's correction coupons.
 */
public class MyCouponsEntity extends BaseEntity {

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
     * state is 1 usable, 2 used, anything else expired; times are unix seconds.
     */
    public static class DataBean {

        public int coupon_id;
        public String title;
        /**
         * start_time and end_time are longs; nothing here checks that start_time comes before
         * end_time or that state agrees with the window.
         */
        public long start_time;
        public long end_time;
        /**
         * A state of 0, the default for an unset int, reads as expired under the class's rule.
         */
        public int state;

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
