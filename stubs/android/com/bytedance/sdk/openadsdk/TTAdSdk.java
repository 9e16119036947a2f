/*
 * Stand-in for the ad SDK, which no registry here serves. Not the SDK: its ads are plain views
 * with the word 广告, reported through the listeners on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Make the stand-in fail as an ad network may: at the start, with no ad to give, or in the
     * rendering of a splash.
     */
    public static boolean failStart;
    public static boolean noFill;
    public static boolean failRender;

    private static boolean ready;
    private static boolean personalized;
    private static final TTAdManager manager = new TTAdManager();

    public static void start(Context context, String appId, boolean personalized, Callback callback) {
        TTAdSdk.personalized = personalized;
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = !failStart && !TextUtils.isEmpty(appId);
            if (ready) {
                callback.success();
            } else {
                callback.fail(4000, "start failed");
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static boolean isPersonalized() {
        return personalized;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
