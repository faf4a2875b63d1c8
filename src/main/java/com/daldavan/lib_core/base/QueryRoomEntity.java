/*
 * Models a three-level tree: the entity's data list holds DataBeanX groups, each pairing a String
 * time with a list of DataBean entries that carry ints such as school_id, ep_id and pid, a school
 * name and more time values. A field named time exists at all three levels with different types:
 * int on the entity, String on DataBeanX and int on DataBean.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class QueryRoomEntity extends BaseEntity {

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

        public List<DataBean> data;
        /**
         * This String time is independent of the int time fields above and below it; nothing
         * converts or copies between them.
         */
        public String time;

        public List<DataBean> getData() {
            return data;
        }

        public String getTime() {
            return time;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public static class DataBean {

            public int time;
            public int school_id;
            public int ep_id;
            public String type;
            /**
             * isTime is camelCase and a String, unlike the snake_case int is_any beside it; its
             * accessors are getIsTime and setIsTime.
             */
            public String isTime;
            public int is_any;
            /**
             * pid and ep_id are plain ints; no link to any parent object is enforced here.
             */
            public int pid;
            public String school_name;

            public int getTime() {
                return time;
            }

            public int getSchool_id() {
                return school_id;
            }

            public int getEp_id() {
                return ep_id;
            }

            public String getType() {
                return type;
            }

            public String getIsTime() {
                return isTime;
            }

            public int getIs_any() {
                return is_any;
            }

            public int getPid() {
                return pid;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public void setSchool_id(int school_id) {
                this.school_id = school_id;
            }

            public void setEp_id(int ep_id) {
                this.ep_id = ep_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setIsTime(String isTime) {
                this.isTime = isTime;
            }

            public void setIs_any(int is_any) {
                this.is_any = is_any;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }
        }
    }
}
