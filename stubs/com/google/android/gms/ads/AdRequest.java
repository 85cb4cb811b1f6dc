/*
 * Stand-in for the Google Mobile Ads SDK: the ad service is not rebuilt here, so ads never fill
 * and nothing is shown.
 */
package com.google.android.gms.ads;

/** An ad request; carries nothing. */
public class AdRequest {
    /** Builds empty requests. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
