/*
 * Checks that InstallMod copies its bundled map asset into the app's external files directory and
 * then hands the copy to a viewer. Setup reads the asset's bytes as the expected content. One test
 * lets the interstitial ad load first, so the copy waits for the ad to close. The other clicks
 * before any load has ended.
 */
package com.Dradevik.Mod.HalseyWorks.Maps.CartoonCat;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.Dradevik.Mod.BuildConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class InstallModTest {

    private InstallMod install;
    private File copy;
    private byte[] map;

    @Before
    public void open() throws IOException {
        install = Robolectric.buildActivity(InstallMod.class).setup().get();
        String name = install.getString(R.string.AssetName);
        copy = new File(install.getExternalFilesDir(null), name);
        try (InputStream in = install.getAssets().open(name)) {
            map = in.readAllBytes();
        }
        // Each test must start without a copy, or a leftover file could pass the byte comparison.
        assertFalse(copy.exists());
    }

    @Test
    public void installCopiesTheMapOnceTheAdClosesAndLaunchHandsItOn() throws IOException {
        // The ad's load ends 500 ms after it is posted on the main looper, so one second covers
        // it.
        ShadowLooper.idleMainLooper(1, SECONDS); // the interstitial loads
        install.findViewById(R.id.startDownload).performClick();
        assertArrayEquals(map, Files.readAllBytes(copy.toPath()));

        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("InstallMod Success", shadowOf(success).getTitle());
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs anything the button's click left queued on the main looper before finishing
        // is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(install.isFinishing());

        Intent open = shadowOf(install).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());
        assertEquals(BuildConfig.APPLICATION_ID + ".fileProvider", open.getData().getAuthority());
        assertEquals("application/octet-stream", open.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, open.getFlags());
        // Reading through the content resolver shows that the URI really resolves to the copied
        // bytes.
        try (InputStream in = install.getContentResolver().openInputStream(open.getData())) {
            assertArrayEquals(map, in.readAllBytes());
        }
    }

    @Test
    public void installBeforeTheAdHasLoadedCopiesAtOnce() throws IOException {
        // With no idle the load has not ended, so the ad's show() does nothing and the copy must
        // happen at the click itself.
        install.findViewById(R.id.startDownload).performClick();
        assertArrayEquals(map, Files.readAllBytes(copy.toPath()));
    }
}
