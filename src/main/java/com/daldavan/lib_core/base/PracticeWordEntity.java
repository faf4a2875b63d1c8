/*
 * Describes a two-level tree: the entity's data list holds DataBeanX groups, and each group holds
 * a list of DataBean children that repeat the same title, class_id, type, know_number,
 * total_number and is_done fields. Both nested levels implement Serializable, while the outer
 * entity is serializable only if BaseEntity is. Values are stored as given; no totals or done
 * states are computed from the children.
 */
package com.daldavan.lib_core.base;

import java.io.Serializable;
import java.util.List;

public class PracticeWordEntity extends BaseEntity {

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

    /**
     * Implementing Serializable lets a group be written with Java serialization on its own; its
     * data list goes with it, so the list instance and each element must be serializable too,
     * which DataBean satisfies.
     */
    public static class DataBeanX implements Serializable{

        public String title;
        public int class_id;
        /**
         * know_number and total_number are independent ints; nothing keeps know_number at or below
         * total_number or sums either from the children.
         */
        public int know_number;
        public int total_number;
        public List<DataBean> data;
        /**
         * Held as an int; it is 0 when the value is never set.
         */
        public int is_done;
        public int type;

        public String getTitle() {
            return title;
        }

        public int getClass_id() {
            return class_id;
        }

        public int getKnow_number() {
            return know_number;
        }

        public int getTotal_number() {
            return total_number;
        }

        public List<DataBean> getData() {
            return data;
        }

        public int getIs_done() {
            return is_done;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setKnow_number(int know_number) {
            this.know_number = know_number;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setIs_done(int is_done) {
            this.is_done = is_done;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Leaf level: it has no list of its own, so the tree stops here.
         */
        public static class DataBean implements Serializable {

            public String title;
            public int class_id;
            public int type;
            public int know_number;
            public int total_number;
            public int is_done;

            public String getTitle() {
                return title;
            }

            public int getClass_id() {
                return class_id;
            }

            public int getType() {
                return type;
            }

            public int getKnow_number() {
                return know_number;
            }

            public int getTotal_number() {
                return total_number;
            }

            public int getIs_done() {
                return is_done;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setKnow_number(int know_number) {
                this.know_number = know_number;
            }

            public void setTotal_number(int total_number) {
                this.total_number = total_number;
            }

            public void setIs_done(int is_done) {
                this.is_done = is_done;
            }
        }
    }
}
