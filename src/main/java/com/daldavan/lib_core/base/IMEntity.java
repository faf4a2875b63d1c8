package com.daldavan.lib_core.base;

/**
 * A custom message of the live-room chat, turned into JSON with Gson: its type and its text.
 */
public class IMEntity {

    public String type;
    public String text;

    public IMEntity(String type, String text) {
        this.type = type;
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
