/*
 * Tests the ad flow. It checks when the interstitial between a video tap and the player shows,
 * that adClosed skips it, that the feed and banner containers fill, and that the personalised
 * switch is saved and reaches the SDK on the next start. Each test starts from the state that
 * AppTestCase resets.
 */
package no.briterex.sds2j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.activity.DbDetailActivity;
import no.briterex.sds2j.activity.MoreActivity2;
import no.briterex.sds2j.activity.SimplePlayer;
import no.briterex.sds2j.ad.AdActivity;
import no.briterex.sds2j.ad.AdSettings;
import no.briterex.sds2j.entity.DataModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AdTest extends AppTestCase {

    private MoreActivity2 videos() {
        Intent intent = new Intent().putExtra("title", "运单管理").putExtra("jsonName", "运单管理.json");
        // The extras name the list screen's title and the asset it reads its videos from.
        return Robolectric.buildActivity(MoreActivity2.class, intent).setup().get();
    }

    /**
     * Taps the first video; true when an interstitial showed before the player opened.
     */
    private boolean tapShowsInterstitial(MoreActivity2 screen) {
        // The dialog count is taken before the tap, so only a dialog opened by this tap counts.
        int dialogs = ShadowDialog.getShownDialogs().size();
        RecyclerView rv = screen.findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        boolean shown = ShadowDialog.getShownDialogs().size() > dialogs;
        if (shown) {
            // While the interstitial is still open, the player must not have started yet.
            assertEquals(null, nextStarted(screen));
            // Closing the ad runs the next step, and that next step starts the player.
            closeInterstitial();
        }
        // The player opens in both cases, with or without an ad.
        assertEquals(SimplePlayer.class.getName(), nextStarted(screen).getComponent().getClassName());
        return shown;
    }

    @Test
    public void theInterstitialShowsFirstSinceLaunchThenOnlyAfterSplashDelay() throws Exception {
        startAds();
        // The next interstitial becomes due only 60 s after the previous one closed.
        AdActivity.adDelay = 60000;
        MoreActivity2 screen = videos();
        // This first tap shows the ad, since it is the first since launch.
        assertTrue(tapShowsInterstitial(screen));
        // The ad just closed, so less than 60000 ms has passed and none is due.
        assertFalse(tapShowsInterstitial(screen));

        // Moving the close time back 60 s gives now minus lastCloseTime of at least 60000, so the
        // next tap shows the ad again.
        AdActivity.lastCloseTime = System.currentTimeMillis() - 60000;
        assertTrue(tapShowsInterstitial(screen));
    }

    @Test
    public void withAdsClosedTheNextStepRunsAtOnce() throws Exception {
        startAds();
        // With adClosed set, no interstitial is due, and the player opens straight away.
        AdSettings.adClosed = true;
        assertFalse(tapShowsInterstitial(videos()));
    }

    @Test
    public void feedAndBannerAdsFillTheirContainers() throws Exception {
        startAds();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewGroup feed = main.findViewById(R.id.fl_feed);
        // The home tab's feed container is filled by the stub SDK's ad view, whose first child is
        // a TextView.
        await(() -> feed.getChildCount() > 0);
        assertEquals("广告", ((TextView) feed.getChildAt(0)).getText().toString());

        DataModel model = new DataModel();
        model.title = "t";
        model.content = "<p>c</p>";
        // The detail screen gets a model carrying a title and HTML content, and its bannerView is
        // then expected to fill.
        DbDetailActivity detail = Robolectric.buildActivity(DbDetailActivity.class,
                new Intent().putExtra("model", model)).setup().get();
        ViewGroup banner = detail.findViewById(R.id.bannerView);
        await(() -> banner.getChildCount() > 0);
    }

    @Test
    public void thePersonalisedSwitchIsKeptAndHandedToTheSdk() throws Exception {
        // This test runs without startAds, so only the stored preference is in play at first.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.tab_mine);
        TextView label = main.findViewById(R.id.qib_user_notice);
        // The label shows on because the preference defaults to true.
        assertEquals("个性化广告 开启", label.getText().toString());

        click(main.getWindow().getDecorView(), R.id.qib_ad);
        assertEquals("个性化广告 关闭", label.getText().toString());
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());

        // A new MainActivity reads the kept choice, so the label still shows off.
        MainActivity restarted = Robolectric.setupActivity(MainActivity.class);
        click(restarted.getWindow().getDecorView(), R.id.tab_mine);
        TextView restartedLabel = restarted.findViewById(R.id.qib_user_notice);
        assertEquals("个性化广告 关闭", restartedLabel.getText().toString());
        // The SDK starts only after the switch is off, so init hands it false.
        startAds();
        assertFalse(TTAdSdk.isPersonalized());

        click(restarted.getWindow().getDecorView(), R.id.qib_ad);
        assertEquals("个性化广告 开启", restartedLabel.getText().toString());
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());
    }
}
