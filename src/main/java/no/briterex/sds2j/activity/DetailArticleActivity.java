/*
 * Displays an article as HTML in a web view, taking its source from one of two intent extras. A
 * "model" DataModel supplies the HTML directly. An "articleModel" ArticleModel names an asset
 * file, which readAssetFile loads. In both cases loadHtml cleans up images and links on a worker
 * thread, and the UI-thread step adds a viewport tag before display. If both extras are present,
 * both loads run and the article's title is the one set last.
 */
package no.briterex.sds2j.activity;

import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import no.briterex.sds2j.App;
import no.briterex.sds2j.ad.AdActivity;
import no.briterex.sds2j.entity.ArticleModel;
import no.briterex.sds2j.entity.DataModel;
import no.briterex.sds2j.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailArticleActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    private DataModel dataModel;
    private ArticleModel articleModel;

    /**
     * Parsing runs off the main thread. The UI-thread post hides the loading indicator, inserts
     * the viewport tag and loads the page. If parsing fails, only a stack trace is printed.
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
                        element.removeAttr("style");
                        element.removeAttr("width");
                        element.removeAttr("height");

                        // Old style, width and height are removed so this style alone sets the
                        // size. Images shrink to fit the screen width but never scale up past
                        // their natural size.
                        element.attr("style", "max-width:100%; height:auto; display:block;");
                    }
                    Elements a_element = doc.getElementsByTag("a");
                    for (Element element : a_element) {
                        // Removing href keeps the link text but stops navigation.
                        element.removeAttr("href");
                    }
                    String html = doc.toString();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // Inserts the viewport tag before the first closing head tag; the
                            // pattern is matched without regard to case. Jsoup's output includes a
                            // head element, so the tag is added.
                            String html1 = html.replaceFirst("(?i)</head>",
                                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                                            "</head>");

                            webView.loadDataWithBaseURL(null, html1, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Reads an asset file line by line and joins the lines with no separator. If reading fails,
     * the stack trace is printed and the text read so far is returned, which may be empty.
     */
    public static String readAssetFile(String file) {
        StringBuffer buffer = new StringBuffer();
        try (InputStreamReader inputStreamReader = new InputStreamReader(App.getInstance().getAssets().open(file));
             BufferedReader bufReader = new BufferedReader(inputStreamReader)) {
            String line;
            while ((line = bufReader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        // Reuses the privacy layout, so that layout must contain the topBar and webView ids bound
        // here.
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        dataModel = (DataModel) getIntent().getSerializableExtra("model");
        // Either extra may be missing, so each one is null-checked separately.
        if (dataModel != null) {
            topBar.setTitle(dataModel.title);
            loadHtml(dataModel.content);
        }

        articleModel = (ArticleModel) getIntent().getSerializableExtra("articleModel");
        if (articleModel != null) {
            topBar.setTitle(articleModel.title);
            loadHtml(readAssetFile(articleModel.filePath));
        }

    }
}
