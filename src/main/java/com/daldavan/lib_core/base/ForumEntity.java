/*
 * Models a JSON payload whose data key is a list of DataBean records. Each record carries
 * comment_u* and comment_cu* id, name and avatar fields, content, a praise count, a comment count
 * and a list of CommentBean objects. CommentBean has the same fields as DataBean except
 * comment_num and the list, so replies nest only one level in this model. Apart from the
 * CommentBean constructor, every method only returns or assigns one field.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class ForumEntity extends BaseEntity {

    /**
     * time reads as 0 when the key is missing.
     */
    public int time;

    /**
     * data is null when the key is absent, and an empty array gives an empty list.
     */
    public List<DataBean> data;

    public int getTime() {
        return time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so Gson can build it without an outer ForumEntity. It declares no constructor, so
     * Java supplies the no-arg one.
     */
    public static class DataBean {
        public int comment_id;
        public int forum_id;
        public String content;
        public int comment_uid;
        public String comment_uname;
        public String comment_uavatar;
        public int comment_cid;
        public int comment_cuid;
        public String comment_cuname;
        public String comment_cuavatar;
        /**
         * praise_num and create_time are ints, so both read as 0 when missing, which cannot be
         * told apart from a real 0.
         */
        public int praise_num;
        public int create_time;
        /**
         * comment_num is stored separately from the size of the comment list. Nothing here keeps
         * the two in step, so code that adds to comment does not change this count.
         */
        public int comment_num;

        /**
         * comment is null when the key is absent. getComment returns the stored list itself, so
         * appending to it changes this record.
         */
        public List<CommentBean> comment;

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        public int getComment_cid() {
            return comment_cid;
        }

        public String getComment_cuavatar() {
            return comment_cuavatar;
        }

        public int getComment_cuid() {
            return comment_cuid;
        }

        public String getComment_cuname() {
            return comment_cuname;
        }

        public int getComment_id() {
            return comment_id;
        }

        public String getComment_uavatar() {
            return comment_uavatar;
        }

        public int getComment_uid() {
            return comment_uid;
        }

        public String getComment_uname() {
            return comment_uname;
        }

        public String getContent() {
            return content;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getForum_id() {
            return forum_id;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public void setComment_cid(int comment_cid) {
            this.comment_cid = comment_cid;
        }

        public void setComment_cuavatar(String comment_cuavatar) {
            this.comment_cuavatar = comment_cuavatar;
        }

        public void setComment_cuid(int comment_cuid) {
            this.comment_cuid = comment_cuid;
        }

        public void setComment_cuname(String comment_cuname) {
            this.comment_cuname = comment_cuname;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public void setComment_uavatar(String comment_uavatar) {
            this.comment_uavatar = comment_uavatar;
        }

        public void setComment_uid(int comment_uid) {
            this.comment_uid = comment_uid;
        }

        public void setComment_uname(String comment_uname) {
            this.comment_uname = comment_uname;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setForum_id(int forum_id) {
            this.forum_id = forum_id;
        }

        public void setPraise_num(int praise_num) {
            this.praise_num = praise_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        /**
         * Declares only the twelve-argument constructor, so Java gives it no no-arg constructor.
         * Gson then allocates instances without running any constructor, and code that builds one
         * by hand must supply every value.
         */
        public static class CommentBean {
            public int comment_id;
            public int forum_id;
            public String content;
            public int comment_uid;
            public String comment_uname;
            public String comment_uavatar;
            public int comment_cid;
            public int comment_cuid;
            public String comment_cuname;
            public String comment_cuavatar;
            public int praise_num;
            public int create_time;

            /**
             * Arguments are assigned one to one in the order the fields are declared. Several int
             * and String parameters sit side by side, so swapping two of the same type still
             * compiles and silently stores the wrong values.
             */
            public  CommentBean(int comment_id, int forum_id, String content, int comment_uid, String comment_uname, String comment_uavatar, int comment_cid, int comment_cuid, String comment_cuname, String comment_cuavatar, int praise_num, int create_time) {
                this.comment_id = comment_id;
                this.forum_id = forum_id;
                this.content = content;
                this.comment_uid = comment_uid;
                this.comment_uname = comment_uname;
                this.comment_uavatar = comment_uavatar;
                this.comment_cid = comment_cid;
                this.comment_cuid = comment_cuid;
                this.comment_cuname = comment_cuname;
                this.comment_cuavatar = comment_cuavatar;
                this.praise_num = praise_num;
                this.create_time = create_time;
            }

            /**
             * Each getter is paired with its setter, and neither does anything beyond the return
             * or the assignment.
             */
            public int getComment_id() {
                return comment_id;
            }

            public void setComment_id(int comment_id) {
                this.comment_id = comment_id;
            }

            public int getForum_id() {
                return forum_id;
            }

            public void setForum_id(int forum_id) {
                this.forum_id = forum_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getComment_uid() {
                return comment_uid;
            }

            public void setComment_uid(int comment_uid) {
                this.comment_uid = comment_uid;
            }

            public String getComment_uname() {
                return comment_uname;
            }

            public void setComment_uname(String comment_uname) {
                this.comment_uname = comment_uname;
            }

            public String getComment_uavatar() {
                return comment_uavatar;
            }

            public void setComment_uavatar(String comment_uavatar) {
                this.comment_uavatar = comment_uavatar;
            }

            public int getComment_cid() {
                return comment_cid;
            }

            public void setComment_cid(int comment_cid) {
                this.comment_cid = comment_cid;
            }

            public int getComment_cuid() {
                return comment_cuid;
            }

            public void setComment_cuid(int comment_cuid) {
                this.comment_cuid = comment_cuid;
            }

            public String getComment_cuname() {
                return comment_cuname;
            }

            public void setComment_cuname(String comment_cuname) {
                this.comment_cuname = comment_cuname;
            }

            public String getComment_cuavatar() {
                return comment_cuavatar;
            }

            public void setComment_cuavatar(String comment_cuavatar) {
                this.comment_cuavatar = comment_cuavatar;
            }

            public int getPraise_num() {
                return praise_num;
            }

            public void setPraise_num(int praise_num) {
                this.praise_num = praise_num;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }
        }
    }
}
