/*
 * Wraps a response whose data is one DataBeanX object, not a list, beside an int time; DataBeanX
 * pairs a count with a list of word items typed as WordDataEntity.DataBean.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class MyPracticeWordEntity extends BaseEntity {

    public DataBeanX data;
    public int time;

    public DataBeanX getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBeanX {

        public int count;
        /**
         * count is stored on its own and is not kept equal to the size of this list.
         */
        public List<WordDataEntity.DataBean> data;

        public int getCount() {
            return count;
        }

        public List<WordDataEntity.DataBean> getData() {
            return data;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setData(List<WordDataEntity.DataBean> data) {
            this.data = data;
        }

        public static class DataBean extends WordDataEntity.DataBean{
        }
    }
}
