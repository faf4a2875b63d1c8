package com.daldavan.lib_core.base;

/**
 * Reply of login/index, by password or by SMS code.
 */
public class LoginEntity extends BaseEntity {

    public int time;
    public DataBean data;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The session a login hands back: the token goes into the Remember-Token header,
     * usersig is the live-chat credential.
     */
    public static class DataBean {

        public int uid;
        public String remember_token;
        public String usersig;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getRemember_token() {
            return remember_token;
        }

        public void setRemember_token(String remember_token) {
            this.remember_token = remember_token;
        }

        public String getUsersig() {
            return usersig;
        }

        public void setUsersig(String usersig) {
            this.usersig = usersig;
        }
    }
}
