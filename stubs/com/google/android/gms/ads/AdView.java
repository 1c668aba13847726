// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad service runs here.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** A banner ad, shown as a plain grey placeholder of the size its layout gives. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Fetches nothing, unlike the SDK.
     */
    public void loadAd(AdRequest request) {}
}
