/*
 * Holds a three-level tree of plain values. The top object carries an int time and one DataBeanXX,
 * which carries a count and a list of DataBeanX groups, and each group carries a list of DataBean
 * items. Every level only stores and returns what it is given; no method validates, copies or
 * derives anything. A getter hands back the same list reference that was set, so changes made
 * through it are seen by every holder. DataBeanX and DataBean implement Serializable; DataBeanXX
 * does not declare it.
 */
package com.daldavan.lib_core.base;

import java.io.Serializable;
import java.util.List;

public class SynonymEntity extends BaseEntity{

    /**
     * Null until setData is called, and none of the lower levels has a default list either, so
     * code walking down to the inner items must check each level for null.
     */
    public DataBeanXX data;
    public int time;

    public DataBeanXX getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBeanXX {

        /**
         * Stored independently of data: nothing keeps count equal to data.size(), so a count of 10
         * alongside a list of 3 groups stays exactly as given.
         */
        public int count;
        public List<DataBeanX> data;

        public int getCount() {
            return count;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setData(List<DataBeanX> data) {
            this.data = data;
        }

        /**
         * Implements Serializable and holds a List<DataBean>. Writing it with Java serialization
         * therefore also needs DataBean to be Serializable, which it is, and needs the list object
         * passed to setData to be serializable itself.
         */
        public static class DataBeanX implements Serializable {

            /**
             * class_id, is_done, know_number, title, total_number and type have the same names and
             * types as the fields of WordClassEntity.DataBean; this class adds id, words, show and
             * a nested list.
             */
            public int class_id;
            /**
             * Starts at -1 instead of the int default 0, so an object whose id was never set reads
             * -1 and can be told apart from one explicitly set to 0.
             */
            public int id=-1;
            public int is_done;
            public int know_number;
            public String title;
            public int total_number;
            public int type;
            public String words;
            /**
             * Starts true, unlike the int fields above, which start at 0, so code that never calls
             * setShow sees true.
             */
            public boolean show=true;
            public List<DataBean> data;

            public int getClass_id() {
                return class_id;
            }

            /**
             * Returns the stored list itself, not a copy, and null if setData was never called.
             */
            public List<DataBean> getData() {
                return data;
            }

            public int getId() {
                return id;
            }

            public int getIs_done() {
                return is_done;
            }

            public int getKnow_number() {
                return know_number;
            }

            public String getTitle() {
                return title;
            }

            public int getTotal_number() {
                return total_number;
            }

            public int getType() {
                return type;
            }

            public String getWords() {
                return words;
            }

            public boolean isShow() {
                return show;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_done(int is_done) {
                this.is_done = is_done;
            }

            public void setKnow_number(int know_number) {
                this.know_number = know_number;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTotal_number(int total_number) {
                this.total_number = total_number;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setWords(String words) {
                this.words = words;
            }

            /**
             * Leaf of the tree: every field keeps its Java default until set, so the ints read 0
             * and the strings read null.
             */
            public static class DataBean implements Serializable{

                public int is_know;
                public String key;
                public String title;
                public String translate;
                public int word_id;
                public String value;

                public int getIs_know() {
                    return is_know;
                }

                public String getKey() {
                    return key;
                }

                public String getTitle() {
                    return title;
                }

                public String getTranslate() {
                    return translate;
                }

                public String getValue() {
                    return value;
                }

                public int getWord_id() {
                    return word_id;
                }

                public void setIs_know(int is_know) {
                    this.is_know = is_know;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTranslate(String translate) {
                    this.translate = translate;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setWord_id(int word_id) {
                    this.word_id = word_id;
                }

            }
        }
    }
}
