/*
 * Shows one DataModel's HTML content in a web view, with the model's title in the top bar. start
 * passes the model as a Serializable extra, and initView reads it, sets the title and calls
 * loadHtml. loadHtml rewrites the HTML on a worker thread and then posts the result back to the UI
 * thread for display. Images are set to full width and links lose their targets before the page is
 * shown.
 */
package no.briterex.sds2j.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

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

public class DbDetailActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;


    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, DbDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    /**
     * Jsoup parsing and rewriting run off the main thread. Only hideLoading and the WebView call
     * are posted, because views must be touched on the UI thread. If parsing throws, the stack
     * trace is printed and nothing is posted.
     */
    private void loadHtml(String content) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document doc = Jsoup.parse(content);
                    Elements img_element = doc.getElementsByTag("img");
                    for (Element element : img_element) {
                        // The inline style is dropped first so it can't override the width and
                        // height attributes set next.
                        element.removeAttr("style");
                        element.attr("width", "100%").attr("height", "auto");
                    }
                    Elements a_element = doc.getElementsByTag("a");
                    for (Element element : a_element) {
                        // Link text stays visible, but without href it no longer navigates.
                        element.removeAttr("href");
                    }
                    String html = doc.toString();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // With a null base URL, the page has no base for resolving relative
                            // URLs.
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        // The cast expects the Serializable "model" extra that start writes.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.getTitle());
        loadHtml(model.getContent());
    }
}
