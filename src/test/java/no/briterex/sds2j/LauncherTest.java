/*
 * Drives the splash screen against config replies set per test and checks what it stores in
 * AdSettings and AdActivity, and where it goes next. launch starts LauncherActivity and waits
 * until it either shows a splash view or finishes. assertOpensMain checks that it finished and
 * started MainActivity. Settings are static fields, so several tests reset a flag between two
 * launches inside one test.
 */
package no.briterex.sds2j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sun.net.httpserver.HttpServer;
import com.zjx.hsufdhdsbhj.R;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import no.briterex.sds2j.activity.LauncherActivity;
import no.briterex.sds2j.ad.AdActivity;
import no.briterex.sds2j.ad.AdSettings;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends AppTestCase {

    /**
     * Launches the splash screen and runs it until it shows a splash ad or leaves.
     */
    private LauncherActivity launch() throws InterruptedException {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        ViewGroup container = launcher.findViewById(R.id.splash_container);
        await(() -> launcher.isFinishing() || container.getChildCount() > 0);
        return launcher;
    }

    /**
     * Both parts matter: a finishing launcher that started nothing, or another screen, fails here.
     */
    private static void assertOpensMain(LauncherActivity launcher) {
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void byKeyTheReplyIsAppliedAndTheSplashLeadsToMain() throws Exception {
        // The default reply enables ads in mode 1 with a 60000 delay and shows the splash. The
        // splash view's first text is the ad label with the skip hint, and clicking it leaves for
        // main.
        LauncherActivity launcher = launch();
        assertFalse(AdSettings.adClosed);
        assertEquals(1, AdSettings.adMode);
        assertEquals(60000, AdActivity.adDelay);
        assertTrue(AdSettings.showSplash);

        ViewGroup container = launcher.findViewById(R.id.splash_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(texts(container).get(0), "广告\n点击跳过");
        container.getChildAt(0).performClick();
        idle();
        assertOpensMain(launcher);
    }

    @Test
    public void statusZeroWithThisChannelAtTheVersionClosesAds() throws Exception {
        // Status "0" closes ads only when this build's channel key carries version 1.3. In the
        // second reply that key says 1.2 and only a different key has 1.3, so ads stay open. The
        // flag is reset in between so the second launch is judged on its own.
        config("key.5278461={\"code\":200,\"closeAd\":0,\"obj\":{\"status\":\"0\",\"huawei\":\"1.3\"}}");
        assertOpensMain(launch());
        assertTrue(AdSettings.adClosed);

        AdSettings.adClosed = false;
        config("key.5278461={\"code\":200,\"closeAd\":0,\"obj\":{\"status\":\"0\",\"vivo\":\"1.3\",\"huawei\":\"1.2\"}}");
        launch();
        assertFalse(AdSettings.adClosed);
    }

    @Test
    public void closeAdOneClosesAds() throws Exception {
        config("key.5278461={\"code\":200,\"closeAd\":1,\"obj\":{}}");
        assertOpensMain(launch());
        assertTrue(AdSettings.adClosed);
    }

    @Test
    public void adModeOverridesVacationOnlyFromOneToFive() throws Exception {
        // adMode replaces vacation only inside 1 to 5. "9" is ignored, leaving vacation's 2, and
        // an unparsable adDelay "x" gives 0. "5" is taken as is, and adDelay "3" becomes 180000,
        // that is 3 × 60000.
        config("key.5278461={\"code\":200,\"closeAd\":1,\"vacation\":2,\"obj\":{\"adMode\":\"9\",\"adDelay\":\"x\"}}");
        launch();
        assertEquals(2, AdSettings.adMode);
        assertEquals(0, AdActivity.adDelay);

        config("key.5278461={\"code\":200,\"closeAd\":1,\"vacation\":2,\"obj\":{\"adMode\":\"5\",\"adDelay\":\"3\"}}");
        launch();
        assertEquals(5, AdSettings.adMode);
        assertEquals(180000, AdActivity.adDelay);
    }

    @Test
    public void zolOrModeThreeShowsTheSplashOnlyWhenNotZol() throws Exception {
        // A zol entry alone still leaves the splash shown. With the channel version set to 1.3,
        // adMode 3 hides the splash and the launcher goes straight on to main.
        config("key.5278461={\"code\":200,\"obj\":{\"zol\":\"1\"}}");
        launch();
        assertTrue(AdSettings.showSplash);

        AdSettings.setHuawei("1.3");
        config("key.5278461={\"code\":200,\"obj\":{\"adMode\":\"3\"}}");
        LauncherActivity launcher = launch();
        assertFalse(AdSettings.showSplash);
        assertOpensMain(launcher);
    }

    @Test
    public void aNon200CodeOrNoObjAppliesOnlyCloseAd() throws Exception {
        // A non-200 code still applies closeAd but ignores vacation and obj, so adMode stays 0. A
        // 200 reply without obj likewise leaves adMode at 0 despite vacation 4.
        config("key.5278461={\"code\":500,\"closeAd\":1,\"vacation\":4,\"obj\":{\"adMode\":\"2\"}}");
        launch();
        assertTrue(AdSettings.adClosed);
        assertEquals(0, AdSettings.adMode);

        config("key.5278461={\"code\":200,\"closeAd\":0,\"vacation\":4}");
        launch();
        assertFalse(AdSettings.adClosed);
        assertEquals(0, AdSettings.adMode);
    }

    @Test
    public void byPackageTheStoreEntriesAreKept() throws Exception {
        // With appKey set, the reply registered under the package name is used. Its store entries
        // make isZol true and hide the splash.
        AdSettings.appKey = "1";
        config("key.com.zjx.hsufdhdsbhj={\"code\":200,\"obj\":{\"appName\":\"货运助手\",\"huawei\":\"1.3\",\"adMode\":\"3\"}}");
        LauncherActivity launcher = launch();
        assertTrue(AdSettings.isZol());
        assertFalse(AdSettings.showSplash);
        assertOpensMain(launcher);
    }

    @Test
    public void failedRequestsAreSentThreeTimesThenTheAppGoesOn() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // A local server on a free loopback port answers every request with 500 and no body while
        // counting requests. Three requests must arrive before the launcher gives up and opens
        // main.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            j.f.i.q.setBaseUrl("http://127.0.0.1:" + failing.getAddress().getPort() + "/");
            AdSettings.adClosed = true;
            assertOpensMain(launch());
            assertEquals(3, requests.get());
        } finally {
            // Stopping in finally releases the port even when an assertion above fails.
            failing.stop(0);
        }
    }

    @Test
    public void aFailedSdkStartOrSplashGoesOnToMain() throws Exception {
        // Each flag makes the ad path fail at a different step: start, fill or render. Every case
        // must still end at main; only a failed start also marks ads closed. Each flag is cleared
        // before the next is set so only one fails at a time.
        TTAdSdk.failStart = true;
        assertOpensMain(launch());
        assertTrue(AdSettings.adClosed);

        AdSettings.adClosed = false;
        TTAdSdk.failStart = false;
        TTAdSdk.noFill = true;
        assertOpensMain(launch());

        TTAdSdk.noFill = false;
        TTAdSdk.failRender = true;
        assertOpensMain(launch());
    }
}
