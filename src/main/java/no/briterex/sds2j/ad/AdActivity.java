package no.briterex.sds2j.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.base.BaseActivity;

/**
 * A screen with ads: a banner in its bannerView, when the layout has one, and an interstitial
 * between the user's action and what follows it.
 */
public abstract class AdActivity extends BaseActivity {
    public static long lastShowTime = 0;
    public static long lastCloseTime = 0;
    public static boolean firstLaunch = true;
    /**
     * The least time in ms from one interstitial's close to the next one.
     */
    public static long adDelay = 0;

    private static final String INTERSTITIAL_CODE_ID = "949742161";
    private static final String FEED_CODE_ID = "959742162";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAd();
    }

    protected void loadAd() {
        ViewGroup bannerView = findViewById(R.id.bannerView);
        if (bannerView != null) {
            loadFeedAd(this, bannerView);
        }
    }

    public void showAd() {
        showInterstitial(this, this::afterAd);
    }

    /**
     * Runs once the interstitial has closed, or at once when none shows.
     */
    protected void afterAd() {
    }

    /**
     * An interstitial is due when ads are on and it is the first since launch, or adDelay has
     * passed since the last one closed.
     */
    static boolean interstitialDue() {
        return !AdSettings.adClosed && (firstLaunch || System.currentTimeMillis() - lastCloseTime >= adDelay);
    }

    static void showInterstitial(Activity activity, Runnable next) {
        if (!interstitialDue()) {
            next.run();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(INTERSTITIAL_CODE_ID).build();
        AdPreferences.getAdManager().createAdNative(activity).loadInterstitialAd(activity, adSlot, new TTAdNative.InterstitialAdListener() {
            @Override
            public void onError(int code, String message) {
                next.run();
            }

            @Override
            public void onAdShow() {
                firstLaunch = false;
                lastShowTime = System.currentTimeMillis();
            }

            @Override
            public void onAdClose() {
                lastCloseTime = System.currentTimeMillis();
                next.run();
            }
        });
    }

    static void loadFeedAd(Context context, ViewGroup container) {
        if (AdSettings.adClosed) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(FEED_CODE_ID).build();
        AdPreferences.getAdManager().createAdNative(context).loadExpressAd(adSlot, new TTAdNative.ExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onAdLoaded(View adView) {
                container.removeAllViews();
                container.addView(adView);
            }
        });
    }
}
