/*
 * Splash screen that decides whether ads run and then hands off to MainActivity. initView picks
 * one of two config requests, keyed either by app key or by package name. Each request writes its
 * result into static AdSettings and AdActivity fields, tries at most three times and always ends
 * in showMainDelayed. That posts checkAndInitAd after 500 ms, which either navigates at once or
 * starts analytics and the ad SDK and, when showSplash is set, loads a splash ad into
 * mSplashContainer. Every outcome finishes in goToMain, which starts MainActivity and closes this
 * screen without animation.
 */
package no.briterex.sds2j.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.h_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zjx.hsufdhdsbhj.R;

import io.reactivex.rxjava3.observers.DefaultObserver;

import j.f.i.o;

import java.util.Map;

import no.briterex.sds2j.MainActivity;
import no.briterex.sds2j.ad.AdActivity;
import no.briterex.sds2j.ad.AdPreferences;
import no.briterex.sds2j.ad.AdScreenUtils;
import no.briterex.sds2j.ad.AdSettings;
import no.briterex.sds2j.base.BaseActivity;
import no.briterex.sds2j.entity.AdConfigModel;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Filled by LauncherActivity_ViewBinding. The splash ad view is attached here, and goToMain
     * empties it.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Attempt counter shared by both config loaders and never reset. It starts at 1, so the first
     * and second failures retry (the count becomes 2, then 3) and the third failure gives up: at
     * most three requests in total.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        // 被带到前台时（应用已在运行）直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // 重置AdActivity的静态变量，确保每次启动都是全新状态
        AdActivity.lastShowTime = 0;
        AdActivity.lastCloseTime = 0;
        AdActivity.firstLaunch = true;

        // An app key of "1" or an empty splash code id sends the request keyed by package name,
        // which also fills the app name and per-store fields. Otherwise the request is keyed by
        // the app key.
        if ("1".equals(AdSettings.getAppKey()) || TextUtils.isEmpty(AdSettings.getSplashCodeId())) {
            loadConfigByPackage();
        } else {
            Log.i("广告TAG","开始InitAdConfig");
            loadAdConfig();
        }
    }

    @Override
    public void finish() {
        // Overridden so every exit from this screen, including the early one in initView and the
        // one in goToMain, skips the closing transition.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // requestWindowFeature must run before any content view is set, so the no-title and
        // fullscreen setup comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
    }

    /**
     * Fetches the config keyed by the app key. The onError override handles a failed request by
     * retrying, and onNext applies a successful response. Both paths end in showMainDelayed.
     */
    private void loadAdConfig() {
        o request = o.n("api/queryConfigByKey");
        request.d("key", AdSettings.getAppKey());
        request.b(AdConfigModel.class).to(h_2.c(this)).a(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
                // Because retryCount starts at 1, this gives up on the third failure; earlier
                // failures reissue the same request recursively.
                if (retryCount > 2) {
                    showMainDelayed();
                } else {
                    retryCount++;
                    loadAdConfig();
                }
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                Log.i("广告TAG","http--" + adConfigModel.toString());
                // Only a 200 response with a non-null map is applied in full. Any other code, or a
                // null map, only sets adClosed from closeAd.
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> map = adConfigModel.getObj();
                    if (map != null) {
                        // Ads are switched off when status is "0" and the entry keyed by this
                        // build's channel string equals "1.3", ignoring case. In this branch
                        // adClosed is only ever set to true, so an earlier true stays.
                        if ("0".equals(map.get("status")) && "1.3".equalsIgnoreCase(map.get(getString(R.string.channel)))) {
                            AdSettings.adClosed = true;
                        }

                        if (adConfigModel.getCloseAd() == 1) {
                            AdSettings.adClosed = true;
                        }

                        // vacation from the response is the default mode. The adMode entry
                        // overrides it only when it is exactly "1" to "5"; any other value or a
                        // missing entry keeps the vacation value.
                        AdSettings.adMode = adConfigModel.getVacation();

                        String adMode = map.get("adMode");
                        if ("1".equals(adMode)) {
                            AdSettings.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AdSettings.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AdSettings.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AdSettings.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AdSettings.adMode = 5;
                        }

                        String adDelay = map.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                // adDelay is read in minutes and stored in milliseconds, e.g. "3"
                                // gives 3 * 60 * 1000 = 180000. A non-numeric value leaves
                                // AdActivity.adDelay unchanged, and the int product wraps above 35791
                                // minutes.
                                AdActivity.adDelay = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        // When a zol entry is present or the mode is 3, the splash shows only if
                        // AdSettings.isZol() is false. In every other case showSplash is true.
                        if (!TextUtils.isEmpty(map.get("zol")) || AdSettings.adMode == 3) {
                            if (AdSettings.isZol()) {
                                AdSettings.showSplash = false;
                            } else {
                                AdSettings.showSplash = true;
                            }
                        } else {
                            AdSettings.showSplash = true;
                        }
                    } else {
                        // Here adClosed is assigned both ways, so a closeAd other than 1 turns ads
                        // back on.
                        AdSettings.adClosed = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdSettings.adClosed = adConfigModel.getCloseAd() == 1;
                }
                showMainDelayed();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause so the analytics agent can time this screen.
        MobclickAgent.onResume(this);
    }

    private void initUmeng() {
        // Analytics starts only on the ads-enabled path. It uses AdSettings.appKey and the build's
        // channel string.
        UMConfigure.init(this, AdSettings.appKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Last step after the config phase. With ads closed it navigates at once; otherwise the SDK
     * init callback chooses between loading the splash and navigating.
     */
    private void checkAndInitAd() {
        if (!AdSettings.adClosed) {
            initUmeng();

            Log.i("广告TAG","开始初始化");
            AdPreferences.init(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG","初始化失败");
                    // Records the failed init in adClosed before leaving. Navigation is wrapped in
                    // runOnUiThread because it starts an activity and touches views.
                    AdSettings.adClosed = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    });
                }

                @Override
                public void success() {
                    Log.i("广告TAG","初始化成功");

                    if (AdSettings.showSplash) {
                        loadSplashAd();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }
                }
            });
        } else {
            goToMain();
        }
    }

    /**
     * Builds a splash request for AdSettings.getSplashCodeId() and shows the ad once it renders. An
     * SDK that can't load a splash, a load failure, a render failure or the ad closing each lead to
     * goToMain.
     */
    private void loadSplashAd() {
        if (!AdPreferences.canLoadSplash()) {
            runOnUiThread(() -> goToMain());
            return;
        }

        // The image size is the full screen in pixels. The express view size comes from
        // AdScreenUtils, with its height derived from that screen height.
        int width = AdScreenUtils.getScreenWidth(this);
        int height = AdScreenUtils.getScreenHeight(this);
        float expressViewWidth = AdScreenUtils.getExpressWidth(this);
        float expressViewHeight = AdScreenUtils.getExpressHeight(this, height);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdSettings.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height).setAdLoadType(TTAdLoadType.LOAD)
                .build();

        // The trailing 5000 passed after the listener is the SDK load timeout, in milliseconds.
        AdPreferences.getAdManager()
                .createAdNative(this)
                .loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                        //加载成功
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        Log.d("广告TAG","开屏广告加载失败--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                        goToMain();
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                        Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---" + csjAdError.getMsg());
                        goToMain();
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                        //渲染成功
                        if (csjSplashAd == null) {
                            return;
                        }

                        // The container is made visible before showSplashView attaches the ad view
                        // into it.
                        mSplashContainer.setVisibility(View.VISIBLE);
                        csjSplashAd.showSplashView(mSplashContainer);
                        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdShow(CSJSplashAd ad) {
                                Log.d("广告TAG", "开屏广告展示成功--");
                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd ad) {
                                Log.d("广告TAG", "onAdClicked");
                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                goToMain();
                            }
                        });
                    }
                }, 5000);
    }

    /**
     * Same flow as loadAdConfig, but keyed by the package name string. A successful map also
     * stores appName and the per-store entries through the AdSettings setters, and there is no
     * status/channel check.
     */
    private void loadConfigByPackage() {
        o request = o.n("api/queryConfigByKey");
        request.d("key", "com.zjx.hsufdhdsbhj");
        request.b(AdConfigModel.class).to(h_2.c(this)).a(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
                // Counts against the same retryCount as loadAdConfig.
                if (retryCount > 2) {
                    showMainDelayed();
                } else {
                    retryCount++;
                    loadConfigByPackage();
                }
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> map = adConfigModel.getObj();
                    if (map != null) {
                        AdSettings.setAppName(map.get("appName"));
                        AdSettings.setHuawei(map.get("huawei"));
                        AdSettings.setVivo(map.get("vivo"));
                        AdSettings.setXiaomi(map.get("xiaomi"));
                        AdSettings.setOppo(map.get("oppo"));
                        AdSettings.setThree(map.get("three"));
                        if (adConfigModel.getCloseAd() == 1) {
                            AdSettings.adClosed = true;
                        }

                        AdSettings.adMode = adConfigModel.getVacation();

                        String adMode = map.get("adMode");
                        if ("1".equals(adMode)) {
                            AdSettings.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AdSettings.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AdSettings.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AdSettings.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AdSettings.adMode = 5;
                        }

                        String adDelay = map.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adDelay = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        if (!TextUtils.isEmpty(map.get("zol")) || AdSettings.adMode == 3) {
                            if (AdSettings.isZol()) {
                                AdSettings.showSplash = false;
                            } else {
                                AdSettings.showSplash = true;
                            }
                        } else {
                            AdSettings.showSplash = true;
                        }
                    } else {
                        AdSettings.adClosed = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdSettings.adClosed = adConfigModel.getCloseAd() == 1;
                }
                showMainDelayed();
            }
        });
    }

    /**
     * Forces adClosed whenever no splash code id is configured, overriding the server response,
     * then waits 500 ms before checkAndInitAd. The Handler posts to the looper of the calling
     * thread.
     */
    private void showMainDelayed() {
        Log.i("广告TAG","showMain--" + AdSettings.adClosed);
        if (TextUtils.isEmpty(AdSettings.getSplashCodeId())) {
            AdSettings.adClosed = true;
        }

        new Handler().postDelayed(() -> checkAndInitAd(), 500);
    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Removing the container's children detaches the ad view before finishing. The null check
        // covers a field that was never bound.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }
}
