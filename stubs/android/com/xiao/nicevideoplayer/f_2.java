/*
 * Replacement for the video player library's manager, which no registry here serves, under the
 * name that its callers use: it knows the one player that plays.
 */
package com.xiao.nicevideoplayer;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private NiceVideoPlayer current;

    public static f_2 a() {
        return INSTANCE;
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    /**
     * Releases the player that plays.
     */
    public void b() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
