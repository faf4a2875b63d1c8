/*
 * Models a JSON payload with an int time and one DataBean record of counts, flags and ids. Every
 * method only returns or assigns one field, so no value is checked or converted.
 */
package com.daldavan.lib_core.base;

public class GetTiIdEntity extends BaseEntity {

    public int time;
    /**
     * data is null when the key is absent, so getData callers must check it before reading any
     * field.
     */
    public DataBean data;

    public int getTime() {
        return time;
    }

    public DataBean getData() {
        return data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public int num;
        public int my_num;
        /**
         * ti_ids is a single String, not a list. This class does not split it into separate ids.
         */
        public String ti_ids;
        public String ti_title;
        public String ky_title;
        /**
         * This time is a String while the outer time is an int, so the two need different handling
         * even though they share a name.
         */
        public String time;
        /**
         * type1, is_new and is_read are ints, so a missing key reads as 0 and cannot be told apart
         * from an explicit 0.
         */
        public int type1;
        public int is_new;
        public int is_read;
        public int part_id;
        public int pid;

        public int getNum() {
            return num;
        }

        public int getMy_num() {
            return my_num;
        }

        public String getTi_ids() {
            return ti_ids;
        }

        public String getTi_title() {
            return ti_title;
        }

        public String getKy_title() {
            return ky_title;
        }

        public String getTime() {
            return time;
        }

        public int getType1() {
            return type1;
        }

        public int getIs_new() {
            return is_new;
        }

        public int getIs_read() {
            return is_read;
        }

        public int getPart_id() {
            return part_id;
        }

        public int getPid() {
            return pid;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setMy_num(int my_num) {
            this.my_num = my_num;
        }

        public void setTi_ids(String ti_ids) {
            this.ti_ids = ti_ids;
        }

        public void setTi_title(String ti_title) {
            this.ti_title = ti_title;
        }

        public void setKy_title(String ky_title) {
            this.ky_title = ky_title;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType1(int type1) {
            this.type1 = type1;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public void setPart_id(int part_id) {
            this.part_id = part_id;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }
    }
}
