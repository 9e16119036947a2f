/*
 * Checks the content screens against the bundled data: search lists per flag, keyword search and
 * its empty case, the detail pages' generated HTML, the paged image grid, the chat line lists with
 * copy, articles, and the privacy pages. Most tests open a screen with an intent, wait for its
 * RecyclerView adapter or WebView to be filled, then compare with what DataRepository returns for
 * the same input. The helpers open, search, shown, loadedHtml and loadedUrl hold those common
 * steps. Expected rows are taken from DataRepository rather than hard-coded, so the tests follow
 * the data files.
 */
package no.briterex.sds2j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.zjx.hsufdhdsbhj.R;

import java.lang.reflect.Method;
import java.util.List;

import no.briterex.sds2j.activity.ChatActivity;
import no.briterex.sds2j.activity.DetailArticleActivity;
import no.briterex.sds2j.activity.DetailGeneralActivity;
import no.briterex.sds2j.activity.PrivacyActivity;
import no.briterex.sds2j.activity.SearchActivity;
import no.briterex.sds2j.activity.SearchImageActivity;
import no.briterex.sds2j.data.DataRepository;
import no.briterex.sds2j.entity.ArticleModel;
import no.briterex.sds2j.entity.DataModel;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class ContentTest extends AppTestCase {

    /**
     * Builds the activity with the given intent and runs setup, which drives it through create,
     * start and resume.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Opens search with the given title and flag, then waits until at least one row has been
     * bound. Callers can then read the list without racing the load.
     */
    private SearchActivity search(String title, int flag) throws Exception {
        SearchActivity search = open(SearchActivity.class, new Intent().putExtra("title", title).putExtra("flag", flag));
        RecyclerView rv = search.findViewById(R.id.rv);
        await(() -> rv.getAdapter().getItemCount() > 0);
        return search;
    }

    /**
     * Reads the adapter's backing data rather than the bound views, so rows that are off screen
     * are compared too. The cast is unchecked because the adapter's element type is not visible
     * through RecyclerView.
     */
    @SuppressWarnings("unchecked")
    private static List<DataModel> shown(android.app.Activity screen) {
        return ((BaseQuickAdapter<DataModel, ?>) ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter()).getData();
    }

    @Test
    public void searchListsTheRowsOfEachFlag() throws Exception {
        // Flag 0 shows a fixed window of the full list: subList(100, 150) is rows 100 through 149,
        // 50 rows. The given title is displayed as the heading.
        SearchActivity all = search("精选", 0);
        assertEquals(DataRepository.getAll().subList(100, 150), shown(all));
        assertTrue(texts(all.getWindow().getDecorView()).contains("精选"));

        // Flags 1 to 3 each map to one category: flags 1 and 3 show its first 45 rows, flag 2 the
        // whole category. Flag 1 also replaces the passed title "x" with its own heading.
        SearchActivity hot = search("x", 1);
        assertEquals(DataRepository.getByCategory("情感文案").subList(0, 45), shown(hot));
        assertTrue(texts(hot.getWindow().getDecorView()).contains("云音乐热评"));
        assertEquals(DataRepository.getByCategory("个性文案"), shown(search("x", 2)));
        assertEquals(DataRepository.getByCategory("生活文案").subList(0, 45), shown(search("x", 3)));

        // Flag 9 is a keyword search. Each shown row must contain the word in its title or
        // content, and the count must equal DataRepository.search, so nothing is dropped or added.
        SearchActivity found = search("早安", 9);
        assertTrue(texts(found.getWindow().getDecorView()).contains("早安搜索结果"));
        for (DataModel model : shown(found)) {
            assertTrue(model.title.contains("早安") || model.content.contains("早安"));
        }
        assertEquals(DataRepository.search("早安").size(), shown(found).size());
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyLayout() throws Exception {
        // The empty text is looked for inside the RecyclerView itself, because the empty layout is
        // shown as the adapter's content.
        SearchActivity none = open(SearchActivity.class, new Intent().putExtra("title", "火星").putExtra("flag", 9));
        RecyclerView rv = none.findViewById(R.id.rv);
        await(() -> texts(rv).contains("暂无数据"));
        assertTrue(shown(none).isEmpty());
    }

    @Test
    public void aTappedRowShowsItsTextOnly() throws Exception {
        SearchActivity hot = search("x", 1);
        RecyclerView rv = hot.findViewById(R.id.rv);
        int index = 0;
        // Skips to the first row with a lead text, so the detail check below has one to find. If
        // no row had one, get would throw IndexOutOfBoundsException.
        while (shown(hot).get(index).firstPing == null) {
            index++;
        }
        // Scrolling first matters: findViewHolderForAdapterPosition returns null for a position
        // that has not been laid out, and the click would then throw.
        rv.scrollToPosition(index);
        idle();
        rv.findViewHolderForAdapterPosition(index).itemView.performClick();
        idle();
        Intent intent = nextStarted(hot);
        assertEquals(DetailGeneralActivity.class.getName(), intent.getComponent().getClassName());
        DataModel model = (DataModel) intent.getSerializableExtra("model");

        String html = loadedHtml(open(DetailGeneralActivity.class, intent));
        // Jsoup reduces both fields to plain text before searching the page. The lead text must
        // appear, and appear before the first two characters of the body.
        int lead = html.indexOf(Jsoup.parse(model.firstPing).text());
        assertTrue(lead >= 0 && lead < html.indexOf(Jsoup.parse(model.content).text().substring(0, 2)));

        // A hand-built model checks the HTML cleanup. The paragraph and the link text stay, the
        // link loses its href, and images, the background-image block and the read count are
        // removed. An absent lead field must not appear as the word null.
        DataModel rich = new DataModel();
        rich.title = "t";
        rich.content = "<p>正文</p><img src=\"a.png\"><div style=\"background-image:url(b.png)\">背景</div>"
                + "<div class=\"reply-read\">阅读 3</div><a href=\"http://example.invalid/\">链接</a>";
        String text = loadedHtml(open(DetailGeneralActivity.class, new Intent().putExtra("model", rich)));
        assertTrue(text.contains("正文") && text.contains("<a>链接</a>"));
        assertFalse(text.contains("<img") || text.contains("背景") || text.contains("阅读") || text.contains("null"));
    }

    /**
     * Waits until the screen's WebView has received loadDataWithBaseURL and returns the HTML it
     * was given, as the shadow recorded it.
     */
    private static String loadedHtml(android.app.Activity screen) throws Exception {
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.webView));
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void theImageGridPagesByThirtyReloadsAndOpensTheViewer() throws Exception {
        // Flag 0 gives a three-column grid whose first page holds 30 images from the named list.
        SearchImageActivity grid = open(SearchImageActivity.class, new Intent().putExtra("title", "动漫").putExtra("flag", 0));
        RecyclerView rv = grid.findViewById(R.id.rv);
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        await(() -> shown(grid).size() == 30);
        int total = DataRepository.getDataList("动漫").size();

        // Scrolling to position 30, the end of the first page, triggers load-more; the wait ends
        // once every image in the list is shown. Load-more must then report End.
        rv.scrollToPosition(30);
        await(() -> shown(grid).size() == total);
        assertEquals(LoadMoreStatus.End, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getLoadMoreModule().getLoadMoreStatus());
        // A short last row: the row above it gets no bottom edge.
        int aboveLastRow = (rv.getAdapter().getItemCount() - 1) / 3 * 3 - 1;
        rv.scrollToPosition(aboveLastRow);
        idle();
        Rect offsets = new Rect();
        rv.getItemDecorationAt(0).getItemOffsets(offsets, rv.findViewHolderForAdapterPosition(aboveLastRow).itemView, rv, null);
        assertEquals(0, offsets.bottom);

        SwipeRefreshLayout refresh = grid.findViewById(R.id.swipe_refresh_layout);
        // onRefresh is private, so it is called through reflection. After a refresh the grid must
        // be back to one page of 30 and the spinner stopped.
        Method onRefresh = SearchImageActivity.class.getDeclaredMethod("onRefresh");
        onRefresh.setAccessible(true);
        onRefresh.invoke(grid);
        await(() -> shown(grid).size() == 30 && !refresh.isRefreshing());

        rv.scrollToPosition(0);
        idle();
        // Tapping the third cell opens the image viewer as a dialog.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());

        // Flag 1 takes the title as the list name, shows the whole list, and builds the heading
        // from the title.
        SearchImageActivity other = open(SearchImageActivity.class, new Intent().putExtra("title", "个性文案").putExtra("flag", 1));
        await(() -> shown(other).size() == DataRepository.getDataList("个性文案").size());
        assertTrue(texts(other.getWindow().getDecorView()).contains("个性文案搜索结果"));
    }

    @Test
    public void chatListsTheLinesOfEachTypeAndCopiesOne() {
        // Every type in this list must give at least one line; the type is the assertion message,
        // so a failure names it.
        String[] types = {"生活分享", "开场惯例", "哄人话术", "恋爱话术", "间接开场", "情感链接", "风趣自然", "兴趣共鸣",
                "场景开场", "预期建立", "模糊邀约", "邀约话术", "聊天框架", "高情商话术", "直白开场", "速约模版", "浪漫碰面",
                "聊天话题", "聊天模板", "情绪波动", "幽默聊天", "每日一句", "情话"};
        for (String type : types) {
            ChatActivity chat = open(ChatActivity.class, new Intent().putExtra("type", type));
            idle();
            RecyclerView rv = chat.findViewById(R.id.rv);
            assertTrue(type, rv.getAdapter().getItemCount() > 0);
        }
        ChatActivity chat = open(ChatActivity.class, new Intent().putExtra("type", "情话"));
        idle();
        RecyclerView rv = chat.findViewById(R.id.rv);
        // The first visible text in the list is the first line. Its copy button must put exactly
        // that string on the clipboard.
        String line = texts(rv).get(0);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(line, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A type outside the list gives an empty adapter rather than an error.
        ChatActivity unknown = open(ChatActivity.class, new Intent().putExtra("type", "未知"));
        idle();
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void articlesShowTheirHtmlFittedToThePage() throws Exception {
        // Opening the sixth row of the full list as an article checks two rewrites of its HTML.
        // Images get an inline style that fits them to the page width. A viewport meta tag is
        // placed directly before the closing head tag.
        DataModel model = DataRepository.getAll().get(5);
        DetailArticleActivity article = open(DetailArticleActivity.class, new Intent().putExtra("model", model));
        assertTrue(texts(article.getWindow().getDecorView()).contains(model.title));
        String html = loadedHtml(article);
        assertTrue(html.contains("style=\"max-width:100%; height:auto; display:block;\""));
        assertTrue(html.contains("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head>"));

        // An article model with a file path loads its HTML from the app's assets instead of the
        // data row.
        ArticleModel asset = new ArticleModel();
        asset.title = "考试规则";
        asset.filePath = "traffic/考试规则.html";
        DetailArticleActivity fromAsset = open(DetailArticleActivity.class, new Intent().putExtra("articleModel", asset));
        assertTrue(texts(fromAsset.getWindow().getDecorView()).contains("考试规则"));
        assertTrue(loadedHtml(fromAsset).contains("<h3>"));
    }

    /**
     * Waits until the privacy WebView has been told to load a URL and returns that URL.
     */
    private static String loadedUrl(PrivacyActivity privacy) throws Exception {
        ShadowWebView web = shadowOf((WebView) privacy.findViewById(R.id.webView));
        await(() -> web.getLastLoadedUrl() != null);
        return web.getLastLoadedUrl();
    }

    @Test
    public void privacyPagesComeFromTheServerOrTheBundledFiles() throws Exception {
        // Type 0 loads the policy page and type 1 the agreement page, both from the server while
        // the config reply succeeds.
        PrivacyActivity policy = open(PrivacyActivity.class, new Intent().putExtra("type", 0));
        assertEquals("https://policy.example/m/privacy.html", loadedUrl(policy));
        assertTrue(texts(policy.getWindow().getDecorView()).contains("隐私政策"));
        PrivacyActivity agreement = open(PrivacyActivity.class, new Intent().putExtra("type", 1));
        assertEquals("https://policy.example/m/agreement.html", loadedUrl(agreement));

        WebView web = agreement.findViewById(R.id.webView);
        // Finishing the page load makes the client run a JavaScript call that passes the app name
        // into the page.
        shadowOf(web).getWebViewClient().onPageFinished(web, "x");
        assertEquals("textModify('货运助手')", shadowOf(web).getLastEvaluatedJavascript());

        // With a 500 reply the policy falls back to the bundled asset file. With the base URL
        // moved to loopback port 1, the agreement also falls back to its asset file.
        config("policy.com.zjx.hsufdhdsbhj={\"code\":500}");
        assertEquals("file:///android_asset/privacy_policy.html", loadedUrl(open(PrivacyActivity.class, new Intent().putExtra("type", 0))));
        j.f.i.q.setBaseUrl("http://127.0.0.1:1/");
        assertEquals("file:///android_asset/user_agreement.html", loadedUrl(open(PrivacyActivity.class, new Intent().putExtra("type", 1))));
    }
}
