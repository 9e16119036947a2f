/*
 * Holds the ad switches as public mutable statics that other code sets and reads. For example,
 * AdActivity skips both the interstitial and the feed ad while adClosed is true. There is one
 * stored store entry per channel, filled through the setters. isZol matches the entry for this
 * build's channel against the installed version name.
 */
package no.briterex.sds2j.ad;

import android.content.pm.PackageManager;

import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.App;

/**
 * What the config server decided about ads, and this app's ids at the ad network.
 */
public class AdSettings {
    /**
     * When true, no interstitial or feed ad is loaded.
     */
    public static boolean adClosed = false;
    public static int adMode = 0;
    public static boolean showSplash = true;
    /**
     * This is the value getAppKey returns, and it can be replaced at run time.
     */
    public static String appKey = "5278461";

    private static String appName;
    private static String huawei;
    private static String vivo;
    private static String xiaomi;
    private static String oppo;
    private static String three;

    public static String getAppKey() {
        return appKey;
    }

    public static String getSplashCodeId() {
        return "889742160";
    }

    /**
     * Whether the store entry kept for this build's channel equals the app's version name.
     */
    public static boolean isZol() {
        String entry;
        // The channel comes from the build's string resource, and any channel not listed falls to
        // three.
        switch (App.getInstance().getString(R.string.channel)) {
            case "huawei":
                entry = huawei;
                break;
            case "vivo":
                entry = vivo;
                break;
            case "xiaomi":
                entry = xiaomi;
                break;
            case "oppo":
                entry = oppo;
                break;
            default:
                entry = three;
                break;
        }
        try {
            App app = App.getInstance();
            // If the entry was never set, it is null and equals gives false. For example, with
            // channel "vivo", vivo set to "1.2", and versionName "1.2", the result is true.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName.equals(entry);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package info can't be found, the result is false.
            return false;
        }
    }

    public static void setAppName(String appName) {
        AdSettings.appName = appName;
    }

    public static void setHuawei(String huawei) {
        AdSettings.huawei = huawei;
    }

    public static void setVivo(String vivo) {
        AdSettings.vivo = vivo;
    }

    public static void setXiaomi(String xiaomi) {
        AdSettings.xiaomi = xiaomi;
    }

    public static void setOppo(String oppo) {
        AdSettings.oppo = oppo;
    }

    public static void setThree(String three) {
        AdSettings.three = three;
    }
}
