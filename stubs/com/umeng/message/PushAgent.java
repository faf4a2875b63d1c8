// Stand-in for the Umeng push SDK (PushAgent), a remote push service, written for this app.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the tags and aliases this device registered, as the push service would; there is no
 * server, so every registration succeeds at once.
 */
public class PushAgent {

    private static PushAgent instance;

    private final TagManager tagManager = new TagManager();
    private final Map<String, Set<String>> aliases = new HashMap<>();
    private boolean started;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Marks the app as started for push statistics. */
    public void onAppStart() {
        started = true;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    /** Adds an alias of this type; the device may hold several aliases of one type. */
    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        aliasesOf(aliasType).add(alias);
        callBack.onMessage(true, "");
    }

    /** Makes this the only alias of its type. */
    public void setAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        aliasesOf(aliasType).clear();
        aliasesOf(aliasType).add(alias);
        callBack.onMessage(true, "");
    }

    private Set<String> aliasesOf(String aliasType) {
        Set<String> set = aliases.get(aliasType);
        if (set == null) {
            set = new HashSet<>();
            aliases.put(aliasType, set);
        }
        return set;
    }
}
