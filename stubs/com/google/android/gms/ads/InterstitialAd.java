// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad service runs here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. A load ends a moment later on the main looper, as a network load would;
 * show() of a loaded ad opens it and the user closes it at once, which uses it up.
 */
public class InterstitialAd {

    static final long LOAD_MILLIS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Always succeeds; the SDK may call onAdFailedToLoad instead.
        handler.postDelayed(() -> {
            loaded = true;
            listener.onAdLoaded();
        }, LOAD_MILLIS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Does nothing before the load has ended. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
