// Stand-in for the Umeng push SDK (TagManager), written for this app.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The tags this device registered for push; no server, so each request succeeds at once. */
public class TagManager implements ITagManager {

    private static final int MAX_TAGS = 1024;

    private final Set<String> tags = new LinkedHashSet<>();

    public void addTags(TCallBack callBack, String... newTags) {
        Collections.addAll(tags, newTags);
        callBack.onMessage(true, new Result("ok", MAX_TAGS - tags.size()));
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }
}
