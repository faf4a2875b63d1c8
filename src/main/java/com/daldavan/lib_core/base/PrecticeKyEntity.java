/*
 * Holds a list of DataBean rows and an int time, each row carrying titles, counts, int flags and
 * id fields as separate public fields with plain accessors.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class PrecticeKyEntity extends BaseEntity {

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

    public static class DataBean {

        public String ti_title;
        /**
         * my_num and num are separate ints; nothing here ties one to the other or limits either to
         * a range.
         */
        public int my_num;
        public int num;
        public String type1;
        /**
         * is_read and is_new are ints, not booleans, and stay 0 when never set.
         */
        public int is_read;
        public int is_new;
        public int part_id;
        /**
         * ti_ids is kept as one raw String and is never parsed here.
         */
        public String ti_ids;
        public String ky_title;
        /**
         * This row-level time is a String, unlike the int time on the outer entity; the two share
         * a name but not a type, so getTime returns an int on one and a String on the other.
         */
        public String time;

        public String getTi_title() {
            return ti_title;
        }

        public int getMy_num() {
            return my_num;
        }

        public int getNum() {
            return num;
        }

        public String getType1() {
            return type1;
        }

        public int getIs_read() {
            return is_read;
        }

        public int getIs_new() {
            return is_new;
        }

        public int getPart_id() {
            return part_id;
        }

        public String getTi_ids() {
            return ti_ids;
        }

        public String getKy_title() {
            return ky_title;
        }

        public String getTime() {
            return time;
        }

        public void setTi_title(String ti_title) {
            this.ti_title = ti_title;
        }

        public void setMy_num(int my_num) {
            this.my_num = my_num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setType1(String type1) {
            this.type1 = type1;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public void setPart_id(int part_id) {
            this.part_id = part_id;
        }

        public void setTi_ids(String ti_ids) {
            this.ti_ids = ti_ids;
        }

        public void setKy_title(String ky_title) {
            this.ky_title = ky_title;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
