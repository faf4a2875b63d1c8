/*
 * Holds a two-level list: the entity's data list holds DataBeanX groups carrying ky_title,
 * part_id, pid and a list of DataBean children, which repeat ky_title, pid and part_id without a
 * further list. Accessors only read or write one field each.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class SginPartEntity extends BaseEntity {

    /**
     * Null until set; getData hands back this same list, not a copy.
     */
    public List<DataBeanX> data;
    public int time;

    public List<DataBeanX> getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBeanX {

        /**
         * These values sit beside the same-named fields on each child; nothing copies them down or
         * checks that they match.
         */
        public String ky_title;
        public int part_id;
        public int pid;
        public List<DataBean> data;

        public String getKy_title() {
            return ky_title;
        }

        public int getPart_id() {
            return part_id;
        }

        public int getPid() {
            return pid;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setKy_title(String ky_title) {
            this.ky_title = ky_title;
        }

        public void setPart_id(int part_id) {
            this.part_id = part_id;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Declares no data list, so the tree ends at this level.
         */
        public static class DataBean {

            public String ky_title;
            public int pid;
            /**
             * pid and part_id default to 0 when not set.
             */
            public int part_id;

            public String getKy_title() {
                return ky_title;
            }

            public int getPid() {
                return pid;
            }

            public int getPart_id() {
                return part_id;
            }

            public void setKy_title(String ky_title) {
                this.ky_title = ky_title;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setPart_id(int part_id) {
                this.part_id = part_id;
            }
        }
    }
}
