// Stand-in for the Umeng share SDK (ShareAction), a remote share service, written for this app.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects what to share and where. There is no share service to hand it to, so share() keeps
 * each share in a list that {@link #getShared()} returns.
 */
public class ShareAction {

    private static final List<Shared> SHARED = new ArrayList<>();

    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMImage image;
    private String text;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public void share() {
        synchronized (SHARED) {
            SHARED.add(new Shared(platform,
                    web == null ? null : web.toUrl(),
                    web == null ? null : web.getTitle(),
                    web == null ? null : web.getDescription(),
                    text,
                    web == null ? image : web.getThumbImage()));
        }
    }

    /** Every share made so far, oldest first. */
    public static List<Shared> getShared() {
        synchronized (SHARED) {
            return Collections.unmodifiableList(new ArrayList<>(SHARED));
        }
    }

    /** One share: where it went and what it carried (image is the web page's thumbnail for a page). */
    public static final class Shared {
        public final SHARE_MEDIA platform;
        public final String url;
        public final String title;
        public final String description;
        public final String text;
        public final UMImage image;

        Shared(SHARE_MEDIA platform, String url, String title, String description, String text, UMImage image) {
            this.platform = platform;
            this.url = url;
            this.title = title;
            this.description = description;
            this.text = text;
            this.image = image;
        }
    }
}
