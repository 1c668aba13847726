/*
 * Copies a bundled asset, named by the AssetName string resource, into the app's external files
 * directory, then offers to open the copy in another app through a FileProvider content URI.
 * onCreate loads a banner ad and an interstitial; Interload also sets a listener whose onAdClosed
 * runs startDownload. When the interstitial is loaded, the install button shows it and the copy
 * happens once the ad is closed; otherwise the button copies at once.
 */
package com.Dradevik.Mod.HalseyWorks.Maps.CartoonCat;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class InstallMod extends AppCompatActivity {

    /**
     * Created in Interload, which onCreate calls before setting the button listener that reads it;
     * the listener would hit null if that order changed.
     */
    private InterstitialAd admobInterstitialAd;

    public void onCreate(Bundle SIS){
        super.onCreate(SIS);

        setContentView(R.layout.installmod);
        final TextView installDescription = findViewById(R.id.desTheInstall);
        installDescription.setTextColor(Color.BLUE);
        final AdView admobBanner1 = findViewById(R.id.admobBanner);
        admobBanner1.setVisibility(View.VISIBLE);
        // setRequestAgent tags only this banner request with an agent string; the interstitial
        // requests do not set one.
        admobBanner1.loadAd(new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build());

        Interload();

        final ProgressDialog calldialog = new ProgressDialog(this);
        calldialog.setTitle("Loading...");
        calldialog.setMessage("Please Wait...");
        calldialog.show();
        Runnable progressRunnable = calldialog::cancel;
        Handler pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, 3000);

        Button button = findViewById(R.id.startDownload);

        button.setOnClickListener(viewIn -> {

            // With the ad shown, startDownload runs from onAdClosed instead, so one click does not
            // copy twice.
            if (admobInterstitialAd.isLoaded()){
                admobInterstitialAd.show();
            } else {
                startDownload();
            }
        });
    }

    /**
     * Does nothing if external storage is unavailable, since appDir is then null. If the copy
     * throws, a toast says that the install failed.
     */
    private void startDownload(){
        File appDir = getExternalFilesDir(null);
        AssetManager assetManager = getAssets();
        // The asset is opened before appDir is checked, so a missing asset ends in the toast even
        // when storage is absent.
        try (InputStream in = assetManager.open(getResources().getString(R.string.AssetName))) {
             if (appDir != null){
                 // The copy keeps the asset's name, and FileOutputStream replaces any earlier copy
                 // at that path.
                 String fullPath = appDir.getAbsolutePath() + "/" + getResources().getString(R.string.AssetName);
                 try (OutputStream out = new FileOutputStream(fullPath)) {
                     //Copy the file contents
                     byte[] buffer = new byte[1024];
                     int read;
                     while((read = in.read(buffer)) != -1){
                         out.write(buffer, 0, read);
                     }
                     in.close();
                 }

                 // Reached only after the whole copy succeeds; a failure jumps to the catch and no
                 // dialog appears.
                 new AlertDialog.Builder(this)
                         .setTitle("InstallMod Success")
                         .setMessage("Launch with minecraft to start import.\n\nHow to Play:\n1. Create/Edit World.\n2. Apply Behavior and Resource Pack.\n3. Play.")
                         .setPositiveButton("Launch", (dialog, which) -> {
                              // finish closes this screen, but the rest of the handler still runs
                              // and starts the viewer.
                              finish();

                             String fullPath1 = appDir.getAbsolutePath() + "/"+ getResources().getString(R.string.AssetName);
                             File file = new File(fullPath1);
                             if (file.exists()) {
                                 Intent i = new Intent(Intent.ACTION_VIEW);

                                 // This runs later, from the dialog and outside the try, so the
                                 // catch below does not cover it. getUriForFile needs a
                                 // FileProvider registered with this authority whose paths include
                                 // the file.
                                 Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);
                                 i.setDataAndType(uri, "application/octet-stream");
                                 // Lets the receiving app read the content URI; setFlags replaces
                                 // any flags set before.
                                 i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                 startActivity(i);
                             }

                         })
                         .setNegativeButton("Cancel", null)
                         .show();
             }
        } catch (Exception e) {
            // getMessage can be null, which shows as "Install failed: null".
            Toast.makeText(this, "Install failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void Interload(){
        admobInterstitialAd = new InterstitialAd(this);
        admobInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        admobInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Only onAdClosed adds behaviour; the other overrides just call super. Any close of this
        // ad, including one shown by Interload, starts the copy.
        admobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                startDownload();
            }
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        // Called right after loadAd, without checking isLoaded; if the ad does show, closing it
        // starts the copy through the listener above.
        admobInterstitialAd.show();
    }

}
