// Stand-in for GSYVideoPlayer's GSYVideoManager (no playback engine), written for this app.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

/** Knows the player that last started playing, so it can be stopped from anywhere. */
public class GSYVideoManager {

    private static WeakReference<StandardGSYVideoPlayer> current;

    private GSYVideoManager() {
    }

    /** Called by a player when it starts playing. */
    public static void setCurrentPlayer(StandardGSYVideoPlayer player) {
        current = new WeakReference<>(player);
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = current == null ? null : current.get();
        current = null;
        if (player != null) {
            player.release();
        }
    }
}
