/*
 * Starts the ad SDK with the app key from AdSettings and the stored personalised-ad choice, and
 * reads and writes that choice in private SharedPreferences.
 */
package no.briterex.sds2j.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import no.briterex.sds2j.App;

/**
 * Starts the ad SDK, and keeps the user's personalised-ad choice.
 */
public class AdPreferences {
    private static final String PREFS = "ad_prefs";
    private static final String KEY_PERSONALIZED = "personalized";

    public static void init(TTAdSdk.Callback callback) {
        // The choice is read only here, so a call to setPersonalized takes effect at the next
        // init.
        TTAdSdk.start(App.getInstance(), AdSettings.getAppKey(), isPersonalized(), callback);
    }

    public static boolean canLoadSplash() {
        return TTAdSdk.isSdkReady();
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isPersonalized() {
        // When nothing is stored yet, personalised ads count as on.
        return prefs().getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalized(boolean personalized) {
        // apply writes in the background, but later reads in this process already see the new
        // value.
        prefs().edit().putBoolean(KEY_PERSONALIZED, personalized).apply();
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
