/*
 * Models a three-level tree in which each level repeats name, school_id and pid: the entity's data
 * list holds DataBeanXX nodes, each holding DataBeanX children, each holding DataBean leaves. The
 * two upper levels declare constructors that fill only some fields, while the leaf keeps the
 * implicit no-argument constructor.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class SchoolEntity extends BaseEntity {

    public List<DataBeanXX> data;
    public int time;

    public List<DataBeanXX> getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public void setData(List<DataBeanXX> data) {
        this.data = data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBeanXX {

        public String name;
        public int school_id;
        public int pid;
        public List<DataBeanX> data;

        /**
         * Declaring this constructor removes the implicit no-argument one, so code must pass a
         * name and a list; school_id and pid start at 0, and passing null for data leaves data
         * null.
         */
        public DataBeanXX(String name, List<DataBeanX> data) {
            this.name = name;
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public int getSchool_id() {
            return school_id;
        }

        public int getPid() {
            return pid;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setData(List<DataBeanX> data) {
            this.data = data;
        }

        /**
         * Like DataBeanXX, this class has no no-argument constructor because it declares one with
         * arguments.
         */
        public static class DataBeanX {

            public String name;
            public int school_id;
            public int pid;
            public List<DataBean> data;

            /**
             * Sets only school_id and name; pid stays 0 and data stays null. For example, new
             * DataBeanX(5, "A") gives school_id 5, name "A", pid 0 and data null until setData is
             * called.
             */
            public DataBeanX(int school_id, String name) {
                this.school_id = school_id;
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public int getSchool_id() {
                return school_id;
            }

            public int getPid() {
                return pid;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSchool_id(int school_id) {
                this.school_id = school_id;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Leaf level: it declares no constructor, so the default no-argument one exists and
             * every field starts at null or 0.
             */
            public static class DataBean {

                public String name;
                public int school_id;
                public int pid;

                public String getName() {
                    return name;
                }

                public int getSchool_id() {
                    return school_id;
                }

                public int getPid() {
                    return pid;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSchool_id(int school_id) {
                    this.school_id = school_id;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }
            }
        }
    }
}
