package com.daldavan.lib_core.base;

/**
 * Reply of course/is_sign; data is 1 when the caller has signed up for the course, else 0.
 */
public class ObjEntity extends BaseEntity {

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
