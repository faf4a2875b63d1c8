package com.daldavan.lib_core.base;

/**
 * Reply of the new-word and practice-end calls; callers only read code and msg.
 */
public class AddNewWordEntity extends BaseEntity {

    public int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
