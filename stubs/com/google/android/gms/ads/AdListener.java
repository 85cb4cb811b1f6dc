/*
 * Stand-in for the Google Mobile Ads SDK: the ad service is not rebuilt here, so ads never fill
 * and nothing is shown.
 */
package com.google.android.gms.ads;

/** Ad event callbacks; the stand-in never calls them. */
public abstract class AdListener {
    public void a() {
    }

    public void d() {
    }

    public void e() {
    }
}
