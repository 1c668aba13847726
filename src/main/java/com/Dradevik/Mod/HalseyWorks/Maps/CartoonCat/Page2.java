/*
 * Second screen that preloads two interstitial ads with the same unit id, one for each of its
 * navigation methods, and shows a loading dialog cancelled after three seconds. onCreate also
 * records the package name and starts a background task. The task appends the text read from a URL
 * into TextHolder, or stores the exception text on failure. ToAbout and ToInstall start their
 * activity first, then show their own ad only if it has loaded.
 */
package com.Dradevik.Mod.HalseyWorks.Maps.CartoonCat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class Page2 extends AppCompatActivity {

    /**
     * Each navigation method shows its own ad, so leaving for About does not use up the one meant
     * for InstallMod.
     */
    private InterstitialAd mInterstitialAd2;
    private InterstitialAd mInterstitialAd3;


    String TextHolder = "" ;
    String TextHolder2 = "" ;
    /**
     * A separate static from Homepage.PACKAGE_NAME, set again here in onCreate.
     */
    public static String PACKAGE_NAME;


    protected void onCreate(Bundle SIS) {
        super.onCreate(SIS);
        setContentView(R.layout.page2);

        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getResources().getString(R.string.interstitial_id));
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());// load interstitial 2

        mInterstitialAd3 = new InterstitialAd(this);
        mInterstitialAd3.setAdUnitId(getResources().getString(R.string.interstitial_id));
        mInterstitialAd3.loadAd(new AdRequest.Builder().build());// load interstitial 3


        final ProgressDialog calldialog = new ProgressDialog(this);
        calldialog.setTitle("Loading...");
        calldialog.setMessage("Please Wait...");
        calldialog.show();
        Runnable progressRunnable = calldialog::cancel;
        Handler pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, 3000);

        PACKAGE_NAME = getApplicationContext().getPackageName();

        // Calling Async Task
        GetNotePadFileFromServer getNotePadFileFromServerAsyncTask = new GetNotePadFileFromServer();
        // execute runs doInBackground off the UI thread; there is no onPostExecute, so nothing
        // here waits for or reads the result.
        getNotePadFileFromServerAsyncTask.execute();

    }

    public void ToAbout(View view) {
        startActivity(new Intent(Page2.this, About.class));
        if (mInterstitialAd2.isLoaded()){
            mInterstitialAd2.show();
        }
    }

    public void ToInstall(View view) {
        startActivity(new Intent(Page2.this, InstallMod.class));
        if (mInterstitialAd3.isLoaded()){
            mInterstitialAd3.show();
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

                // Lines are joined without separators: "ab" then "cd" give "abcd".
                while ((TextHolder2 = bufferedReader.readLine()) != null )
                {
                    // Store each line in 'TextHolder' string variable.
                    TextHolder = TextHolder + TextHolder2 ;
                }
                bufferedReader.close();
            }
            catch (MalformedURLException malformedurlexception) {
                malformedurlexception.printStackTrace();
                // Throwable.toString gives the class name, then ": " and the message when there is
                // one; it replaces any text already read.
                TextHolder = malformedurlexception.toString();
            }
            catch (IOException ioexception) {
                ioexception.printStackTrace();
                // Read errors work the same way: a failed connection leaves TextHolder holding
                // that IOException's text.
                TextHolder = ioexception.toString();
            }
            return null;
        }

    }
}
