/*
 * Shared Robolectric base for the app's tests. Before each test it writes the served config file,
 * starts the config server once per run, and resets every static the tests change, including the
 * stub SDK's flags and its private ready field. The helpers drive the main looper, read started
 * intents, click views, close the interstitial dialog, and gather the visible texts of a view
 * tree.
 */
package no.briterex.sds2j;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import configserver.ConfigServer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import no.briterex.sds2j.ad.AdActivity;
import no.briterex.sds2j.ad.AdPreferences;
import no.briterex.sds2j.ad.AdSettings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app under Robolectric against the config server of stubs/server on its default port,
 * serving target/test-config.properties.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * The config server serves this file and reads it from here.
     */
    private static final Path CONFIG = Path.of("target", "test-config.properties");
    /**
     * This field is static, so one server lasts across every test in the run.
     */
    private static ConfigServer server;

    @Before
    public void resetApp() throws Exception {
        // The config file is rewritten before the server starts, so the server never serves a
        // stale file. An empty string gives the shipped content unchanged.
        config("");
        if (server == null) {
            server = new ConfigServer(ConfigServer.DEFAULT_PORT, CONFIG);
            server.start();
        }
        // These statics outlive each test, so leftovers from one test would otherwise change the
        // next.
        AdSettings.adClosed = false;
        AdSettings.adMode = 0;
        AdSettings.showSplash = true;
        AdSettings.appKey = "5278461";
        AdSettings.setHuawei(null);
        AdActivity.lastShowTime = 0;
        AdActivity.lastCloseTime = 0;
        AdActivity.firstLaunch = true;
        AdActivity.adDelay = 0;
        // These stub switches make the SDK's start, fill or render fail, and they are all cleared
        // here.
        TTAdSdk.failStart = false;
        TTAdSdk.noFill = false;
        TTAdSdk.failRender = false;
        // ready is private, so reflection sets it back to false, and startAds then has to wait for
        // a real start.
        Field ready = TTAdSdk.class.getDeclaredField("ready");
        ready.setAccessible(true);
        ready.set(null, false);
    }

    /**
     * The config server's file: the shipped one, then these lines, which win.
     */
    protected static void config(String lines) throws Exception {
        String shipped = Files.readString(Path.of("stubs", "server", "config.properties"), StandardCharsets.UTF_8);
        // The trailing newline ends the last line added.
        Files.writeString(CONFIG, shipped + lines + "\n", StandardCharsets.UTF_8);
    }

    /**
     * Runs the main looper, a tenth of a second at a time, until the condition holds.
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // This allows 600 steps of 100 ms each, so up to 60 s of looper time.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep gives background threads, such as the SDK's or the server's, time to
            // post their results.
            Thread.sleep(20);
        }
        // The last check gives a "timed out" failure instead of returning silently.
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void idle() {
        // Runs every task queued on the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void startAds() throws InterruptedException {
        AdPreferences.init(new TTAdSdk.Callback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        // Waits until the stub SDK reports ready.
        await(TTAdSdk::isSdkReady);
    }

    protected static Intent nextStarted(Activity activity) {
        // This pops the next started intent and returns null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling afterwards runs the work the click posted.
        idle();
    }

    /**
     * Taps the shown interstitial, which closes it.
     */
    protected static void closeInterstitial() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog is not showing, for example when no ad appeared.
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        idle();
    }

    /**
     * The texts of the shown TextViews under root, in order.
     */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Views that are not visible are skipped together with all of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing to the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof QMUIQQFaceView && ((QMUIQQFaceView) view).getText() != null) {
            texts.add(((QMUIQQFaceView) view).getText().toString());
        }
        // Children are walked in order, depth first, so the texts come out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
