/*
 * Shows a DataModel's HTML in a web view with all images removed. initView puts firstPing in front
 * of content when firstPing is present. loadContent then strips images, elements with background
 * images, link targets and reply-read elements on a worker thread. The cleaned HTML is posted to
 * the UI thread for display. Unlike the other detail screens here, a parse failure is shown to the
 * user as a tip.
 */
package no.briterex.sds2j.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.ad.AdActivity;
import no.briterex.sds2j.entity.DataModel;
import no.briterex.sds2j.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailGeneralActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    private void loadContent(String content) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document doc = Jsoup.parse(content);


                    //1.移除所有图片
                    Elements img_element = doc.getElementsByTag("img");
                    for (Element element : img_element) {
                        element.remove();
                    }
                    //2.移除带背景图的元素
                    Elements styles = doc.select("[style*=\"background-image\"]");
                    for (Element element : styles) {
                        element.remove();
                    }
                    //3.移除所有a标签的链接
                    Elements a = doc.getElementsByTag("a");
                    for (Element element : a) {
                        element.removeAttr("href");
                    }
                    //4.移除reply-read元素
                    Elements reply_read = doc.getElementsByClass("reply-read");
                    // getElementsByClass returns a collection that may be empty, and calling
                    // remove on an empty collection changes nothing.
                    if (reply_read != null) {
                        reply_read.remove();
                    }

                    String html = doc.html();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    // The failure path also posts to the UI thread, so hideLoading and showTip
                    // both run there.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showTip(topBar, "加载失败，请重试！");

                        }
                    });
                }
            }
        }.start();
    }

    private void onBackClick(View v) {
        finish();
    }

    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, DetailGeneralActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        // Example: firstPing "<p>A</p>" with content "<p>B</p>" gives "<p>A</p><p>B</p>". When
        // firstPing is null, content is passed alone, which avoids the literal "null" that string
        // concatenation would add.
        loadContent(model.firstPing != null ? (model.firstPing + model.content) : model.content);
    }
}
