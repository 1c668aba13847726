// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad service runs here.
package com.google.android.gms.ads;

/** An ad request; the stand-in sends none. */
public class AdRequest {

    public static class Builder {

        public Builder setRequestAgent(String requestAgent) {
            // Ignored, unlike the SDK.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
