package com.daldavan.lib_core.base;

import java.io.Serializable;

/**
 * The envelope every reply shares: code 200 is success, -100 a missing or expired token, and msg
 * is shown to the user otherwise. time and data are declared by the subclasses, each with its own
 * type, so they must not be declared here as well.
 */
public class BaseEntity implements Serializable {

    public int code;
    public String msg;

    public BaseEntity() {
    }

    public BaseEntity(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
