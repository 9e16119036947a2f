/*
 * Reads the build channel through the App instance, so App must have been created first.
 */
package no.briterex.sds2j.entity;

import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.App;

public class ChannelIdConfig {
    /**
     * This build's channel (R.string.channel).
     */
    public static String getValue() {
        return App.getInstance().getString(R.string.channel);
    }
}
