// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad service runs here.
package com.google.android.gms.ads;

/** Ad events; each callback does nothing by itself. */
public abstract class AdListener {

    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdLeftApplication() {}

    public void onAdOpened() {}

    public void onAdClicked() {}

    public void onAdLoaded() {}
}
