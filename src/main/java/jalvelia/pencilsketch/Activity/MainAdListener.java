package jalvelia.pencilsketch.Activity;

/**
 * Ad callback for MainActivity: the override a() calls the activity's loadInterstitialAd, while
 * d() and e() do nothing.
 */
class MainAdListener extends com.google.android.gms.ads.AdListener {
    final MainActivity activity;

    MainAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void d() {
    }

    @Override
    public void a() {
        this.activity.loadInterstitialAd();
    }

    @Override
    public void e() {
    }
}
