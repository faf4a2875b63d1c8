// Stand-in for the Youdao translate SDK (TranslateErrorCode), written for this app.
package com.youdao.sdk.ydtranslate;

/** Why a lookup failed; 0 is never used, as callers read code 0 as success. */
public enum TranslateErrorCode {
    HTTP_REQUEST_ERROR(1),
    TRANSLATE_NOT_FOUND(2);

    private final int code;

    TranslateErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
