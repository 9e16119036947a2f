/*
 * Exercises the main screen's tabs and the screens they open: home feed and shortcuts, sign-in,
 * video grids and player, traffic pages, the stopwatch, the floating clock, and the profile
 * actions. Most tests open MainActivity on one tab through main, click views by id, and check the
 * intent started or the text shown. Several tests move Robolectric's main-looper clock by hand to
 * drive timers. They reach private state through reflection, read the window manager shadow, and
 * inspect toasts and dialogs.
 */
package no.briterex.sds2j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.zjx.hsufdhdsbhj.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import no.briterex.sds2j.activity.DbDetailActivity;
import no.briterex.sds2j.activity.MoreActivity2;
import no.briterex.sds2j.activity.PrivacyActivity;
import no.briterex.sds2j.activity.SignInActivity;
import no.briterex.sds2j.activity.SimplePlayer;
import no.briterex.sds2j.activity.TrafficActivity;
import no.briterex.sds2j.entity.DataModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

public class TabsTest extends AppTestCase {

    /**
     * Opens MainActivity and clicks the given tab before returning, so callers start on that tab.
     */
    private MainActivity main(int tab) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.getWindow().getDecorView(), tab);
        return main;
    }

    /**
     * The row must already be laid out, or findViewHolderForAdapterPosition returns null. Idling
     * after the click lets the started intent or dialog be recorded.
     */
    private static void tapRow(View screen, int rvId, int position) {
        RecyclerView rv = screen.findViewById(rvId);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void homeFeedShowsEightyItemsAndOpensTheDetailAfterTheAd() throws Exception {
        // With ads started, tapping a feed row starts nothing until the interstitial is closed;
        // only then is the detail screen started.
        startAds();
        MainActivity main = main(R.id.tab_home);
        RecyclerView rv = main.findViewById(R.id.rv);
        await(() -> rv.getAdapter().getItemCount() == 80);
        tapRow(main.getWindow().getDecorView(), R.id.rv, 5);
        assertNull(nextStarted(main));
        closeInterstitial();
        Intent intent = nextStarted(main);
        DataModel model = (DataModel) intent.getSerializableExtra("model");
        assertEquals(DbDetailActivity.class.getName(), intent.getComponent().getClassName());

        DbDetailActivity detail = Robolectric.buildActivity(DbDetailActivity.class, intent).setup().get();
        assertTrue(texts(detail.getWindow().getDecorView()).contains(model.title));
        await(() -> shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The detail HTML sizes images with width and height attributes instead of an inline width
        // style, and keeps links as bare anchor tags.
        assertTrue(html.contains("width=\"100%\" height=\"auto\""));
        assertFalse(html.contains("style=\"width"));
        assertTrue(html.contains("<a>"));
    }

    @Test
    public void aRecreatedMainKeepsOneFragmentPerTabAndTheSelectedTab() {
        // Recreating the activity must not add a second fragment per tab. Only tabs already
        // visited exist, and the selected tab survives; a newly clicked tab adds one fragment at
        // the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().getWindow().getDecorView(), R.id.tab_mine);
        controller.recreate();
        assertTabs(controller.get(), "HomeFragment(hidden) MineFragment(shown)", R.id.tab_mine);
        click(controller.get().getWindow().getDecorView(), R.id.tab_time);
        assertTabs(controller.get(), "HomeFragment(hidden) MineFragment(hidden) TimeFragment(shown)", R.id.tab_time);
    }

    /**
     * Lists the fragments hosted in the main container in fragment manager order, each marked
     * hidden or shown. Fragments in other containers are skipped. The selected tab's label must
     * have one text colour and every other tab the other.
     */
    private static void assertTabs(MainActivity main, String expected, int selectedTab) {
        StringBuilder tabs = new StringBuilder();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_container) {
                tabs.append(tabs.length() > 0 ? " " : "").append(fragment.getClass().getSimpleName())
                        .append(fragment.isHidden() ? "(hidden)" : "(shown)");
            }
        }
        assertEquals(expected, tabs.toString());
        for (int tab : new int[]{R.id.tab_home, R.id.tab_time, R.id.tab_video, R.id.tab_mine}) {
            assertEquals(tab == selectedTab ? 0xFF1E88E5 : 0xFF666666, ((TextView) main.findViewById(tab)).getCurrentTextColor());
        }
    }

    @Test
    public void homeShortcutsOpenTheirScreens() throws Exception {
        MainActivity main = main(R.id.tab_home);
        View root = main.getWindow().getDecorView();
        // The two jsonName buttons open the same list screen with different files. The traffic
        // buttons pass a title that picks the page. The two quick buttons switch tabs in place
        // instead of starting a screen.
        click(root, R.id.iv_home_top);
        assertEquals(SignInActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(root, R.id.iv_home_btn1);
        assertEquals("运单管理.json", nextStarted(main).getStringExtra("jsonName"));
        click(root, R.id.iv_home_btn2);
        assertEquals("货车资讯.json", nextStarted(main).getStringExtra("jsonName"));
        click(root, R.id.iv_home_btn3);
        Intent traffic = nextStarted(main);
        assertEquals(TrafficActivity.class.getName(), traffic.getComponent().getClassName());
        assertEquals("车辆安全", traffic.getStringExtra("title"));
        click(root, R.id.iv_home_btn4);
        assertEquals("法律法规", nextStarted(main).getStringExtra("title"));
        click(root, R.id.qib1);
        assertTabs(main, "HomeFragment(hidden) TimeFragment(shown)", R.id.tab_time);
        click(root, R.id.qib_more);
        assertTabs(main, "HomeFragment(hidden) TimeFragment(hidden) MoreVideoFragment(shown)", R.id.tab_video);
    }

    @Test
    public void signInCountsOnceAndKeepsTheContact() {
        SignInActivity sign = Robolectric.setupActivity(SignInActivity.class);
        View root = sign.getWindow().getDecorView();
        TextView count = sign.findViewById(R.id.tv_sign_count);
        // A second tap on the same day shows a toast and leaves the count at 1. Backdating the
        // stored date lets the next tap count again, making 2.
        click(root, R.id.btn_sign);
        assertEquals("累计签到次数：1 次", count.getText().toString());
        click(root, R.id.btn_sign);
        assertEquals("今日已签到，请勿重复签到！", ShadowToast.getTextOfLatestToast());
        assertEquals("累计签到次数：1 次", count.getText().toString());
        // The last sign-in was on an earlier day.
        sign.getSharedPreferences("sign_info", android.content.Context.MODE_PRIVATE).edit().putString("sign_date", "2000-01-01").commit();
        click(root, R.id.btn_sign);
        assertEquals("累计签到次数：2 次", count.getText().toString());

        EditText name = sign.findViewById(R.id.et_contact_name);
        EditText phone = sign.findViewById(R.id.et_contact_phone);
        // Saving checks the name first and then the number. A number starting 129 is rejected, and
        // the contact row stays hidden until a save succeeds.
        phone.setText("13912345678");
        click(root, R.id.btn_save_contact);
        assertEquals("请输入紧急联系人姓名", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        phone.setText("12912345678");
        click(root, R.id.btn_save_contact);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sign.findViewById(R.id.ll_contact_info).getVisibility());
        phone.setText("13912345678");
        click(root, R.id.btn_save_contact);

        // A new instance reads the stored count and contact. Tapping the contact line loads both
        // values back into the fields for editing.
        SignInActivity again = Robolectric.setupActivity(SignInActivity.class);
        assertEquals("累计签到次数：2 次", ((TextView) again.findViewById(R.id.tv_sign_count)).getText().toString());
        TextView contact = again.findViewById(R.id.tv_contact_info);
        assertEquals("紧急联系人：张三  13912345678（点击可修改）", contact.getText().toString());
        click(again.getWindow().getDecorView(), R.id.tv_contact_info);
        assertEquals("张三", ((EditText) again.findViewById(R.id.et_contact_name)).getText().toString());
        assertEquals("13912345678", ((EditText) again.findViewById(R.id.et_contact_phone)).getText().toString());
    }

    @Test
    public void videoGridsShowTwoColumnsAndOpenThePlayer() {
        // Both video grids use two columns and show four entries. Tapping an entry starts
        // SimplePlayer with a rawId, and the title view closes the main screen.
        MoreActivity2 more = Robolectric.buildActivity(MoreActivity2.class,
                new Intent().putExtra("title", "货车资讯").putExtra("jsonName", "货车资讯.json")).setup().get();
        RecyclerView rv = more.findViewById(R.id.rv);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(4, rv.getAdapter().getItemCount());
        assertTrue(texts(more.getWindow().getDecorView()).contains("货车资讯"));

        MainActivity main = main(R.id.tab_video);
        RecyclerView videos = main.findViewById(R.id.rv_video_list);
        assertEquals(2, ((GridLayoutManager) videos.getLayoutManager()).getSpanCount());
        assertEquals(4, videos.getAdapter().getItemCount());
        tapRow(main.getWindow().getDecorView(), R.id.rv_video_list, 1);
        Intent play = nextStarted(main);
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertNotNull(play.getStringExtra("rawId"));

        click(main.getWindow().getDecorView(), R.id.tv_title);
        assertTrue(main.isFinishing());
    }

    @Test
    public void thePlayerPlaysLeavesFullScreenOnBackAndIsReleased() throws Exception {
        String url = "file:///android_asset/video/gold1.mp4";
        // The media shadow needs info registered for the exact data source, here a 10000 ms
        // duration. Without it the player cannot be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class,
                new Intent().putExtra("title", "金价").putExtra("rawId", url)).setup();
        SimplePlayer player = controller.get();
        NiceVideoPlayer video = player.findViewById(R.id.video_player);
        // The player field is private, so it is read by reflection to check playing and, after
        // destroy, that it has been cleared.
        Field field = NiceVideoPlayer.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        await(() -> ((MediaPlayer) readField(field, video)).isPlaying());
        assertTrue(texts(video).contains("金价"));

        clickText(video, "全屏");
        assertTrue(video.c());
        // The first back only leaves full screen and keeps the activity; the second finishes it.
        player.onBackPressed();
        assertFalse(video.c());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
        controller.destroy();
        assertNull(field.get(video));
    }

    /**
     * Turns the checked IllegalAccessException into an AssertionError so the read can be used
     * inside the await lambda.
     */
    private static Object readField(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the given text,
     * not only the first.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void trafficLoadsThePageOfEachTitle() {
        Map<String, String> pages = new HashMap<>();
        // Two titles share one asset page, and one title loads a remote page.
        pages.put("法律法规", "file:///android_asset/traffic/违章标识.html");
        pages.put("车辆安全", "file:///android_asset/traffic/车辆图解.html");
        pages.put("交通手势", "file:///android_asset/traffic/交警手势大全.html");
        pages.put("车牌编码", "file:///android_asset/traffic/车牌编码.html");
        pages.put("车牌类型", "file:///android_asset/traffic/车牌类型.html");
        pages.put("学法减分", "file:///android_asset/traffic/学法减分.html");
        pages.put("考试规则", "file:///android_asset/traffic/考试规则.html");
        pages.put("违章拍照规范", "file:///android_asset/traffic/违章查询指引.html");
        pages.put("违章查询指南", "file:///android_asset/traffic/违章查询指引.html");
        pages.put("交通标识", "http://jiazhaokan.com/jiaotongbiaozhi/");
        for (Map.Entry<String, String> page : pages.entrySet()) {
            TrafficActivity traffic = Robolectric.buildActivity(TrafficActivity.class,
                    new Intent().putExtra("title", page.getKey())).setup().get();
            assertEquals(page.getValue(), shadowOf((android.webkit.WebView) traffic.findViewById(R.id.webView)).getLastLoadedUrl());
            // For asset pages, opening the file proves it is bundled; the path is the URL minus
            // the asset prefix. A missing file fails with the URL as the message.
            if (page.getValue().startsWith("file:")) {
                try {
                    traffic.getAssets().open(page.getValue().substring("file:///android_asset/".length())).close();
                } catch (java.io.IOException e) {
                    throw new AssertionError(page.getValue(), e);
                }
            }
            traffic.onBackPressed();
            assertTrue(traffic.isFinishing());
        }
    }

    @Test
    public void theStopwatchCountsPausesAndResumes() {
        MainActivity main = main(R.id.tab_time);
        View root = main.getWindow().getDecorView();
        TextView display = main.findViewById(R.id.tv_count_down);
        assertEquals("00:00", display.getText().toString());
        // The first click starts counting; the display changes only after the looper advances one
        // second. The second click pauses, so five more seconds change nothing. The third resumes
        // from 00:01 without a jump.
        click(root, R.id.iv_time_btn2);
        assertEquals("00:00", display.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01", display.getText().toString());
        click(root, R.id.iv_time_btn2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:01", display.getText().toString());
        click(root, R.id.iv_time_btn2);
        assertEquals("00:01", display.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:02", display.getText().toString());
    }

    @Test
    public void theFloatingClockNeedsThePermissionAndCanBeDraggedAndClosed() {
        MainActivity main = main(R.id.tab_time);
        View root = main.getWindow().getDecorView();
        // Without overlay permission the click asks for it: it starts the system settings screen
        // for a result, with the app's package URI.
        click(root, R.id.iv_time_btn1);
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals(Uri.parse("package:com.zjx.hsufdhdsbhj"), settings.getData());

        ShadowSettings.setCanDrawOverlays(true);
        click(root, R.id.iv_time_btn1);
        WindowManager windows = (WindowManager) main.getSystemService(android.content.Context.WINDOW_SERVICE);
        View clock = null;
        // Finds the overlay among the windows the shadow holds by its time view. The last match
        // wins.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view.findViewById(R.id.tv_float_time) != null) {
                clock = view;
            }
        }
        assertTrue(((TextView) clock.findViewById(R.id.tv_float_time)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // Both events carry the same timestamp. Moving from (300, 400) to (320, 450) is a shift of
        // 20 and 50, and the window is expected at x 70, y 150.
        long now = SystemClock.uptimeMillis();
        clock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 400, 0));
        clock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 320, 450, 0));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) clock.getLayoutParams();
        assertEquals(70, params.x);
        assertEquals(150, params.y);
        click(clock, R.id.iv_close);
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().contains(clock));
    }

    @Test
    public void profileOpensThePagesAndTakesFeedback() {
        MainActivity main = main(R.id.tab_mine);
        View root = main.getWindow().getDecorView();
        // Both profile entries open PrivacyActivity; the type extra, 0 or 1, picks the page, and
        // -1 is the default if it is missing.
        click(root, R.id.privacy_policy);
        Intent privacy = nextStarted(main);
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(0, privacy.getIntExtra("type", -1));
        click(root, R.id.action_share);
        assertEquals(1, nextStarted(main).getIntExtra("type", -1));

        // Submitting empty feedback shows a toast and keeps the dialog open. Submitting text
        // thanks the user and closes it. Cancel on a fresh dialog closes it too.
        click(root, R.id.action_feedback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), R.id.tv_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_feedback)).setText("很好用");
        click(dialog.getWindow().getDecorView(), R.id.tv_submit);
        assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        click(root, R.id.action_feedback);
        Dialog second = ShadowDialog.getLatestDialog();
        click(second.getWindow().getDecorView(), R.id.tv_cancel);
        assertFalse(second.isShowing());
    }
}
