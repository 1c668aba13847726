/*
 * Drives the launcher's first screen under Robolectric and checks what each of its controls
 * starts. start() builds Homepage from the package's launch intent, so every test also checks that
 * Homepage is the launcher entry. find() and nextStarted() then read the built screen and the
 * queue of intents it has started. Timings run on the paused main looper, which moves only when a
 * test idles it. The store-page test also waits on AsyncTask's serial executor.
 */
package com.Dradevik.Mod.HalseyWorks.Maps.CartoonCat;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.Dradevik.Mod.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class HomepageTest {

    /** Starts the app as the launcher does. */
    private static Homepage start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Homepage.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume and makes the activity visible, so its views are
        // laid out and can be clicked.
        return Robolectric.buildActivity(Homepage.class, launch).setup().get();
    }

    /** The one view on the activity's screen that shows this text. */
    static View find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so a text that no view shows, or that several views show,
        // fails here instead of clicking the wrong view.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static String nextStarted(Activity activity) {
        // Each call takes the oldest intent off the activity's queue of started intents, so two
        // calls return two different starts. With none queued the result is null and getDataString
        // throws.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void startShowsTheLoadingDialogForThreeSeconds() {
        start();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Starting the activity itself takes a few ms of the looper's clock.
        ShadowLooper.idleMainLooper(2900, MILLISECONDS);
        assertTrue(loading.isShowing());
        // Those few ms plus 2900 stay under three seconds, and 100 more cross it, so the dialog
        // closes between the two idles.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertFalse(loading.isShowing());
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        Homepage home = start();
        home.findViewById(R.id.imageButton2).performClick();
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, nextStarted(home));
    }

    @Test
    public void moreAppsOpensTheDeveloperPageOnceTheFetchHasEnded() throws InterruptedException {
        Homepage home = start();
        // The fetch runs on AsyncTask's serial executor: what runs after it there runs after it.
        CountDownLatch fetched = new CountDownLatch(1);
        // This countDown was submitted after the fetch was queued, so it runs only once the
        // fetch's background work has ended. The ten-second wait bounds a fetch that never ends.
        AsyncTask.SERIAL_EXECUTOR.execute(fetched::countDown);
        assertTrue(fetched.await(10, SECONDS));
        ShadowLooper.idleMainLooper();

        View moreApps = home.findViewById(R.id.imageButton3);
        moreApps.performClick();
        // The fetch fails here (its URL names no host): the fixed developer id stands in.
        assertEquals("market://developer?id=ExampleStudio", nextStarted(home));

        // No store app: the web page takes over.
        shadowOf(home.getApplication()).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/developer?id=ExampleStudio");
        // With activity checks on, starting an intent that nothing resolves fails. Only the web
        // intent gets a resolver here, so the market intent fails and the second click must fall
        // back to the web address.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        moreApps.performClick();
        assertEquals(web.toString(), nextStarted(home));
    }

    @Test
    public void nextStartsPage2() {
        Homepage home = start();
        find(home, "Next").performClick();
        assertEquals(Page2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
