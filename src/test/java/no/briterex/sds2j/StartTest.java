/*
 * Covers the entry screen's privacy consent. The first launch shows the dialog and starts nothing.
 * Agreeing finishes the screen and starts the launcher, which then goes on to main. Refusing
 * finishes the screen without starting anything. Once agreed, a later launch skips straight to the
 * launcher; the agreement stays stored within the test.
 */
package no.briterex.sds2j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import no.briterex.sds2j.activity.LauncherActivity;
import no.briterex.sds2j.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestCase {

    /**
     * The consent prompt is taken as the most recent dialog the shadow recorded.
     */
    private androidx.appcompat.app.AlertDialog privacyDialog() {
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchShowsThePrivacyDialog() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        assertTrue(privacyDialog().isShowing());
        assertFalse(start.isFinishing());
        assertNull(nextStarted(start));
    }

    @Test
    public void agreeOpensLauncherThenMain() throws Exception {
        // A closeAd reply keeps the launcher from showing a splash, so it finishes on its own and
        // the wait on isFinishing ends.
        config("key.5278461={\"code\":200,\"closeAd\":1,\"obj\":{}}");
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        privacyDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
        assertEquals(LauncherActivity.class.getName(), nextStarted(start).getComponent().getClassName());

        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        await(launcher::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void refuseClosesTheApp() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        privacyDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
        assertNull(nextStarted(start));
    }

    @Test
    public void launchAfterAgreeingOpensLauncherAtOnce() {
        StartActivity first = Robolectric.setupActivity(StartActivity.class);
        privacyDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The second launch finishes at once and starts the launcher, because the first launch's
        // agreement is still stored.
        StartActivity again = Robolectric.setupActivity(StartActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(LauncherActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }
}
