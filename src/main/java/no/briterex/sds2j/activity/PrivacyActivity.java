/*
 * Shows the privacy policy (type 0) or the user agreement (any other type) in a WebView. initView
 * configures the WebView, sets the title and starts one loader. The loader asks the server for a
 * page path and loads the remote page on code 200; otherwise, or on error, it loads the matching
 * bundled asset. After any page finishes, two page functions receive the company name and the app
 * name.
 */
package no.briterex.sds2j.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.h_2;
import com.zjx.hsufdhdsbhj.R;

import io.reactivex.rxjava3.observers.DefaultObserver;

import j.f.i.o;

import no.briterex.sds2j.base.BaseActivity;
import no.briterex.sds2j.entity.ChannelIdConfig;
import no.briterex.sds2j.entity.PolicyInfoModel;

/**
 * 隐私协议页面
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * type picks the document: 0 for the privacy policy, anything else for the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        int type = getIntent().getIntExtra("type", 0);

        WebSettings webSettings = webView.getSettings();
        // JavaScript has to be on because onPageFinished calls setCompany and textModify inside
        // the loaded page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {}
                });

                // The app name is read from org.litepal.R, not the app's own R.
                webView.evaluateJavascript("textModify('" + getString(org.litepal.R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {}
                });
            }
        });

        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
    }

    /**
     * Sends the package name as umengid plus the channel id. A failure and a non-200 code both
     * fall back to the bundled privacy_policy.html.
     */
    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        o request = o.n("api/getPolicyInfo");
        request.d("umengid", "com.zjx.hsufdhdsbhj");
        request.d("channelId", ChannelIdConfig.getValue());
        request.b(PolicyInfoModel.class).to(h_2.c(this)).a(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void onNext(PolicyInfoModel model) {
                System.out.println("onNext: " + model);
                hideLoading();
                if (model.getCode() == 200) {
                    // The remote address is a fixed base plus the pageUrl from the response
                    // object.
                    webView.loadUrl("https://policy.example/m/" + model.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                // hideLoading runs here as well as in onError and onNext, so the loading indicator is
                // dismissed on every path.
                hideLoading();
            }
        });
    }

    /**
     * Same as loadPrivacyPolicy, except ".UserRule" is appended to the umengid and the fallback
     * asset is user_agreement.html.
     */
    private void loadUserAgreement() {
        showLoading("加载中...");
        o request = o.n("api/getPolicyInfo");
        request.d("umengid", "com.zjx.hsufdhdsbhj.UserRule");
        request.d("channelId", ChannelIdConfig.getValue());
        request.b(PolicyInfoModel.class).to(h_2.c(this)).a(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }

            @Override
            public void onNext(PolicyInfoModel model) {
                System.out.println("onNext: " + model);
                hideLoading();
                if (model.getCode() == 200) {
                    webView.loadUrl("https://policy.example/m/" + model.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }
}
