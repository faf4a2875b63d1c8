/*
 * Response holder for adding a comment: on top of BaseEntity's fields it carries one
 * ForumEntity.DataBean payload and an int time value.
 */
package com.daldavan.lib_core.base;

public class AddCommentEntity extends BaseEntity {

    public ForumEntity.DataBean data;
    public int time;

    public ForumEntity.DataBean getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public void setData(ForumEntity.DataBean data) {
        this.data = data;
    }

    public void setTime(int time) {
        this.time = time;
    }


}
