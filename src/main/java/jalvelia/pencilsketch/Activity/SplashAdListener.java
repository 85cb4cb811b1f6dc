/*
 * Ad callback for SplashActivity: d() and e() do nothing, while a() makes the activity run
 * requestAd.
 */
package jalvelia.pencilsketch.Activity;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }

    @Override
    public void a() {
        activity.requestAd();
    }
}
