/*
 * Shows a traffic topic page in a WebView. start() passes the topic title in the intent. initData
 * titles the top bar, configures the WebView and picks the page by exact title match, loading
 * either a bundled asset page or a remote site. A title with no matching case leaves the WebView
 * empty. Back, from the toolbar button or onBack, steps back through web history before closing.
 */
package no.briterex.sds2j.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.ad.AdActivity;
import no.briterex.sds2j.view.ProgressWebView;

public class TrafficActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    /**
     * Kept as a field so that configWebSettings can apply settings after initData fetches them.
     */
    private WebSettings webSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initData() {
        topBar = findViewById(R.id.topBar);
        webView = findViewById(R.id.webView);
        String title = getIntent().getStringExtra("title");
        topBar.setTitle(title);
        topBar.addLeftBackImageButton()
                .setOnClickListener(v -> onBackClick(v));

        // enableSlowWholeDocumentDraw exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        webSettings = webView.getSettings();
        configWebSettings();
        webView.setWebChromeClient(new WebChromeClient());

        // Titles are matched as exact strings, so a title must equal one of these labels to load
        // anything.
        switch (title) {
            case "法律法规":
                webView.loadUrl("file:///android_asset/traffic/违章标识.html");
                break;
            case "交通标识":
                webView.loadUrl("http://jiazhaokan.com/jiaotongbiaozhi/");
                break;
            case "车辆安全":
                webView.loadUrl("file:///android_asset/traffic/车辆图解.html");
                break;
            case "交通手势":
                webView.loadUrl("file:///android_asset/traffic/交警手势大全.html");
                break;
            case "车牌编码":
                webView.loadUrl("file:///android_asset/traffic/车牌编码.html");
                break;
            case "车牌类型":
                webView.loadUrl("file:///android_asset/traffic/车牌类型.html");
                break;
            case "交通违章代码查询":
                webView.loadUrl("http://jiazhaokan.com/daima/");
                break;
            case "车牌号码查询":
                webView.loadUrl("http://jiazhaokan.com/chepaihao/");
                break;
            case "学法减分":
                webView.loadUrl("file:///android_asset/traffic/学法减分.html");
                break;
            case "考试规则":
                webView.loadUrl("file:///android_asset/traffic/考试规则.html");
                break;
            case "故障灯":
                webView.loadUrl("https://faster.pae.baidu.com/faster/page/list?srcid=51323&nl=1&query=%E6%95%85%E9%9A%9C%E7%81%AF%E6%8C%87%E7%A4%BA%E7%81%AF%E5%9B%BE%E8%A7%A3%E5%A4%A7%E5%85%A8&sid=62325_62831_63141_63327_63275_63881_63947_63992_64006_64012_64026_64058_64055_64050_64036_64088_64085_64104_64145_64158&ii=-1558968145");
                break;
            case "违章拍照规范":
            // Both titles open the same guide page.
            case "违章查询指南":
                webView.loadUrl("file:///android_asset/traffic/违章查询指引.html");
                break;
        }
    }

    /**
     * 配置WebSettings setting
     */
    private void configWebSettings() {
        webSettings.setDefaultTextEncodingName("UTF-8");    //设置编码
        webSettings.setUserAgentString("User-Agent:Android"); //设置用户代理

        webSettings.setJavaScriptEnabled(true);                 //启用js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //自动打开窗口
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);        //关闭webview缓存
        webSettings.setDomStorageEnabled(true);                     //启用DOM存储（localStorage）
        webSettings.setDatabaseEnabled(true);                       //启用数据库存储
        webSettings.setAllowFileAccess(false);                      //禁止访问文件系统（android_asset 仍可访问）
        webSettings.setSavePassword(true);                          //保存密码
        webSettings.setSupportZoom(true);                           //支持缩放
        webSettings.setBuiltInZoomControls(true);                   //设置缩放按钮
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);                       //设置视图窗口宽到最大
        // Focus in touch mode lets form fields in the loaded pages take keyboard input.
        webView.requestFocus();
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        // The toolbar button takes the same path as onBack, so it also steps back through web
        // history.
        onBack();
    }

    /**
     * Only the title is passed, and it must match one of the case labels in initData for a page to
     * load.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, TrafficActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onBack() {
        // The base back handling runs on every press, before the web history check.
        super.onBack();
        // Going back in page history keeps the activity open; it finishes only when no history is
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
