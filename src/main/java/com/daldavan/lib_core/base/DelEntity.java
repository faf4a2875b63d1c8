package com.daldavan.lib_core.base;

/**
 * Reply of a delete; data is the number of comments removed, replies included.
 */
public class DelEntity extends BaseEntity {

    public int time;
    public int data;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
