// Stand-in for the Umeng share SDK (SHARE_MEDIA), written for this app.
package com.umeng.socialize.bean;

/** The places a share can go. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE
}
