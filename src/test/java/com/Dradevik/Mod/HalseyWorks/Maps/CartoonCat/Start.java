/*
 * Finds the launcher activity by name through the package manager and reflection, so it follows
 * whichever class the manifest names rather than a fixed one. It lays that screen out with
 * Robolectric, draws its decor view into a bitmap of the same size and writes the bitmap out as a
 * PNG.
 */
package com.Dradevik.Mod.HalseyWorks.Maps.CartoonCat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as Android's launcher does, with Robolectric as its host, and saves what the
 * first screen shows to target/start.png. Not a test: run it with `mvn test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        View window = Robolectric.buildActivity(screen, launch).setup().get().getWindow().getDecorView();

        // The decor view has its size only because setup() laid it out. ARGB_8888 keeps full
        // colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 has no effect. The relative path resolves
            // against the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + screen.getSimpleName() + "; its screen is in target/start.png");
    }
}
