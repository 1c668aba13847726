/*
 * Checks where the About and Install buttons of the second menu screen lead, and that About's
 * screen shows its text.
 */
package com.Dradevik.Mod.HalseyWorks.Maps.CartoonCat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Page2Test {

    private static Intent tap(String button) {
        // Each tap builds a new Page2, so one tap's started intents never reach another tap's
        // queue.
        Page2 menu = Robolectric.buildActivity(Page2.class).setup().get();
        HomepageTest.find(menu, button).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void aboutOpensTheAboutScreenWithItsText() {
        Intent intent = tap("About");
        assertEquals(About.class.getName(), intent.getComponent().getClassName());
        // About is built from the very intent Page2 sent, so the check covers what that start
        // would show.
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        assertTrue(HomepageTest.find(about, about.getString(R.string.about_text)).isShown());
    }

    @Test
    public void installOpensTheInstallScreen() {
        assertEquals(InstallMod.class.getName(), tap("Install").getComponent().getClassName());
    }
}
