package jalvelia.pencilsketch.Activity;

/**
 * Ad callbacks for MyCreation; only a() does any work, asking the activity to load an interstitial.
 */
class MyCreationAdListener extends com.google.android.gms.ads.AdListener {
    /**
     * Kept so the callback can reach the activity.
     */
    final MyCreation activity;

    MyCreationAdListener(MyCreation activity) {
        this.activity = activity;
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
