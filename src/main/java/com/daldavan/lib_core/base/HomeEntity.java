/*
 * Holds one reply for the post feed, filled by Gson from keys that match the field names except
 * for a post picture's url. Each post in data carries its author, text, pictures and counters.
 * Posts and their pictures are Serializable, so a single post can travel inside an Intent.
 */
package com.daldavan.lib_core.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the post bar feed.
 */
public class HomeEntity extends BaseEntity {

    public int time;
    /**
     * The posts in the order the server sent them; null when the key is missing.
     */
    public List<DataBean> data;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One post. It travels to the detail screen as a Serializable extra, so everything it holds is
     * Serializable too. is_praise is 1 when the caller has praised it.
     */
    public static class DataBean implements Serializable {

        /**
         * Snake-case names follow the JSON keys; renaming a field without a SerializedName stops
         * Gson from filling it.
         */
        public int forum_id;
        public int uid;
        public String username;
        public String avatar;
        public String title;
        public String content;
        /**
         * Gson fills a List field with an ArrayList, which is Serializable, so a post passed as an
         * extra keeps its pictures; the list may be null or empty for a post without pictures.
         */
        public List<ImgUrlBean> img_url;
        public String share_url;
        public int share_num;
        public int comment_num;
        /**
         * Only the counts the server sent; changing them locally does not update the server.
         */
        public int praise_num;
        /**
         * Any value other than 1 is read as not praised.
         */
        public int is_praise;
        /**
         * An int, unlike the long create_time used in the speaking-answer replies.
         */
        public int create_time;

        public int getForum_id() {
            return forum_id;
        }

        public void setForum_id(int forum_id) {
            this.forum_id = forum_id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ImgUrlBean> getImg_url() {
            return img_url;
        }

        public void setImg_url(List<ImgUrlBean> img_url) {
            this.img_url = img_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public int getShare_num() {
            return share_num;
        }

        public void setShare_num(int share_num) {
            this.share_num = share_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(int praise_num) {
            this.praise_num = praise_num;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        /**
         * One picture of a post, in the shape the post screen uploads it.
         */
        public static class ImgUrlBean implements Serializable {

            /**
             * Maps the JSON key url to this field for both reading and writing, so the Java name
             * can change freely but the annotation value must stay url.
             */
            @SerializedName("url")
            public String imgUrl;
            /**
             * Pixel size of the picture as sent with the post; 0 when the reply omits it.
             */
            public int width;
            public int height;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }
}
