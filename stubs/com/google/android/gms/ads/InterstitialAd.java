/*
 * Stand-in for the Google Mobile Ads SDK: the ad service is not rebuilt here, so ads never fill
 * and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads. */
public class InterstitialAd {
    String adUnitId;
    AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No request here, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
    }

    /** Always false: the stand-in never fills. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
