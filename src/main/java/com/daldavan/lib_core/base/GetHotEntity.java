/*
 * Describes a reply that Gson fills from JSON keys that match the field names: the shared code and
 * msg, plus time and a list of tabs, each with an id, a display name and a hot flag.
 */
package com.daldavan.lib_core.base;

import java.util.List;

/**
 * The course tabs of course/nav.
 */
public class GetHotEntity extends BaseEntity {

    public int time;
    /**
     * Stays null when the reply has no data key, since Gson leaves absent fields at their
     * defaults.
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
     * One course tab; is_hot 1 shows the hot mark.
     */
    public static class DataBean {

        public int id;
        public String name;
        /**
         * Kept as an int to match the reply; values other than 1 show no mark.
         */
        public int is_hot;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }
    }
}
