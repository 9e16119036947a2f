/*
 * Stand-in for the ad SDK, which no registry here serves. Not the SDK: its ads are plain views
 * with the word 广告, reported through the listeners on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTAdNative {
    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onAdShow();

        void onAdClose();
    }

    public interface ExpressAdListener {
        void onError(int code, String message);

        void onAdLoaded(View adView);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * timeoutMs is ignored in this stub: the result is posted to the main thread at once, whereas
     * the SDK reports a failed load when a splash takes longer than this timeout.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        main.post(() -> {
            CSJAdError error = loadError(slot);
            if (error != null) {
                listener.onSplashLoadFail(error);
                return;
            }
            CSJSplashAd ad = new CSJSplashAd();
            listener.onSplashLoadSuccess(ad);
            if (TTAdSdk.failRender) {
                listener.onSplashRenderFail(ad, new CSJAdError(107, "render failed"));
            } else {
                listener.onSplashRenderSuccess(ad);
            }
        });
    }

    /**
     * Shows at once over the activity and closes when tapped.
     */
    public void loadInterstitialAd(Activity activity, AdSlot slot, InterstitialAdListener listener) {
        main.post(() -> {
            CSJAdError error = loadError(slot);
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            Dialog dialog = new Dialog(activity);
            TextView view = adView(activity, "广告\n点击关闭");
            view.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(view, new android.view.ViewGroup.LayoutParams(600, 800));
            dialog.setOnDismissListener(d -> listener.onAdClose());
            dialog.show();
            listener.onAdShow();
        });
    }

    public void loadExpressAd(AdSlot slot, ExpressAdListener listener) {
        main.post(() -> {
            CSJAdError error = loadError(slot);
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
            } else {
                listener.onAdLoaded(adView(context, "广告"));
            }
        });
    }

    /**
     * Failure here comes only from the TTAdSdk switches and an empty code id. No request is made,
     * so there are no network errors.
     */
    private static CSJAdError loadError(AdSlot slot) {
        if (!TTAdSdk.isSdkReady()) {
            return new CSJAdError(4000, "sdk not started");
        }
        if (TextUtils.isEmpty(slot.codeId)) {
            return new CSJAdError(40006, "code id empty");
        }
        return TTAdSdk.noFill ? new CSJAdError(20001, "no ad") : null;
    }

    static TextView adView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3949AB);
        return view;
    }
}
