/*
 * Home screen that preloads one interstitial ad, shows a loading dialog that closes itself after
 * three seconds, and starts a background task that reads text from a URL into TextHolder. When the
 * task finishes, its onPostExecute gives imageButton3 a listener that opens a store developer page
 * keyed by that text, so that button does nothing until then. imageButton2 opens the store listing
 * for this app's own package name. ToPage2 moves to Page2 and shows the ad if it is ready.
 */
package com.Dradevik.Mod.HalseyWorks.Maps.CartoonCat;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class Homepage extends AppCompatActivity {

    private InterstitialAd mInterstitialAd1;

    /**
     * Shared by the background task and the UI thread: doInBackground fills it, and onPostExecute
     * reads it only after the task has finished.
     */
    String TextHolder = "" ;
    String TextHolder2 = "" ;
    /**
     * Static, so it holds the package name from the last Homepage created; onCreate sets it before
     * any click can read it.
     */
    public static String PACKAGE_NAME;

    protected void onCreate(Bundle SIS) {
        super.onCreate(SIS);
        setContentView(R.layout.home);

        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getResources().getString(R.string.interstitial_id));
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());// load interstitial 1


        final ProgressDialog calldialog = new ProgressDialog(this);
        calldialog.setTitle("Loading...");
        calldialog.setMessage("Please Wait...");
        calldialog.show();
        // The dialog is cancelled after 3000 ms whether or not the ad or the task has finished.
        Runnable progressRunnable = calldialog::cancel;
        Handler pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, 3000);

        PACKAGE_NAME = getApplicationContext().getPackageName();

        // Calling Async Task
        GetNotePadFileFromServer getNotePadFileFromServerAsyncTask = new GetNotePadFileFromServer();
        getNotePadFileFromServerAsyncTask.execute();

        final ImageButton imagebutton2 = findViewById(R.id.imageButton2);
        imagebutton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewIn) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+PACKAGE_NAME));
                startActivity(intent);
            }
        });
    }



    /**
     * The activity starts first and the ad, if already loaded, then shows over it; an ad that has
     * not loaded is skipped, not awaited.
     */
    public void ToPage2(View view) {
        startActivity(new Intent(Homepage.this, Page2.class));
        if (mInterstitialAd1.isLoaded()){
            mInterstitialAd1.show();
        }
    }


    // Async Task to Fetch Dev's codename from Server
    public class GetNotePadFileFromServer extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try
            {

                URL url = new URL("http://");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(url.openStream()));

                // readLine drops line breaks, so the lines "ab" and "cd" leave TextHolder as
                // "abcd".
                while ((TextHolder2 = bufferedReader.readLine()) != null )
                {
                    // Store each line in 'TextHolder' string variable.
                    TextHolder = TextHolder + TextHolder2 ;
                }
                bufferedReader.close();
            }
            catch (MalformedURLException malformedurlexception) {
                malformedurlexception.printStackTrace();
                // On failure the fixed developer id of the web fallback below replaces TextHolder.
                TextHolder = "ExampleStudio";
            }
            catch (IOException ioexception) {
                // Any read failure replaces the whole value, including lines read before the
                // error.
                ioexception.printStackTrace();
                TextHolder = "ExampleStudio";
            }
            return null;
        }

        protected void onPostExecute(Void Result) {
            findViewById(R.id.imageButton3).setOnClickListener(viewIn -> {
                try {
                    // The market scheme needs an installed app that handles it; without one,
                    // ActivityNotFoundException sends the user to the web page below.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id="+TextHolder)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=ExampleStudio")));
                }
            });
            super.onPostExecute(Result);

        }
    }
}
