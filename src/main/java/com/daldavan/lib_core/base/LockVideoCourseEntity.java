package com.daldavan.lib_core.base;

/**
 * Reply of course/getLb, which counts a view; callers only read code.
 */
public class LockVideoCourseEntity extends BaseEntity {

    public int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
