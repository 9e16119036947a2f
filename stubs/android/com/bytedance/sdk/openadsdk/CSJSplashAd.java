/*
 * Stand-in for the ad SDK, which no registry here serves. Not the SDK: its ads are plain views
 * with the word 广告, reported through the listeners on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Closes by itself after three seconds, or at once when tapped.
 */
public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private SplashAdListener listener;
    private boolean closed;

    public void showSplashView(ViewGroup container) {
        TextView view = TTAdNative.adView(container.getContext(), "广告\n点击跳过");
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
            close(1);
        });
        view.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        view.postDelayed(() -> close(2), 3000);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    private void close(int closeType) {
        if (!closed && listener != null) {
            closed = true;
            listener.onSplashAdClose(this, closeType);
        }
    }
}
