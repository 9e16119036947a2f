/*
 * Walks the app's normal first run end to end under Robolectric and prints what each screen shows.
 * The test starts the entry screen, accepts the dialog, then moves from screen to screen through
 * the intents each one started. It waits between hops because the splash and home content arrive
 * asynchronously. It asserts only that the tour ends on MainActivity; the printed lines are the
 * real output.
 */
package no.briterex.sds2j;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import no.briterex.sds2j.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: launches the app as the launcher does, agrees in the privacy dialog, lets
 * the splash run, and prints each screen it reaches with its visible texts.
 */
public class AppTour extends AppTestCase {

    /**
     * Writes one line per screen: a "==" marker, the label, and every visible text joined by " |
     * ". This makes a run's log readable as a screen-by-screen transcript.
     */
    private static void print(String screen, android.view.View root) {
        System.out.println("== " + screen + ": " + String.join(" | ", texts(root)));
    }

    /**
     * Takes the intent that the given screen last started, builds that activity with the same
     * intent, and runs setup so it reaches the resumed state. It prints the new screen and returns
     * it, so each step feeds the next call.
     */
    private static Activity follow(Activity from) {
        Intent next = nextStarted(from);
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        return screen;
    }

    /**
     * Resolves the started component's class name to a class so Robolectric can build it. The cast
     * is unchecked because Class.forName returns an untyped class. A missing class becomes an
     * AssertionError so the test fails rather than throwing a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void tour() throws Exception {
        // Clicking the positive button and then idling lets the dialog's click handler run and
        // start the next screen before follow reads it.
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        print("StartActivity", start.getWindow().getDecorView());
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        print("privacy dialog", privacy.getWindow().getDecorView());
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Activity launcher = follow(start);
        // Either outcome ends the wait: a child in the splash container means an ad view was
        // attached, and a finishing launcher means it went on without one. Waiting on only one of
        // them could hang the test.
        await(() -> ((android.view.ViewGroup) launcher.findViewById(com.zjx.hsufdhdsbhj.R.id.splash_container)).getChildCount() > 0 || launcher.isFinishing());
        print("LauncherActivity with the splash ad", launcher.getWindow().getDecorView());
        // The launcher's next intent only exists once it finishes, so following it earlier could
        // pick up nothing.
        await(launcher::isFinishing);

        Activity main = follow(launcher);
        // More than 20 texts is used as the sign that the home tab's content has been filled in,
        // not just the bare layout.
        await(() -> texts(main.getWindow().getDecorView()).size() > 20);
        print("MainActivity, home tab", main.getWindow().getDecorView());
        assertEquals(MainActivity.class, main.getClass());
    }
}
