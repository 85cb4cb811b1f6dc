/*
 * Ties ad callbacks to the crop screen: a() makes the activity load an ad again, while d() and e()
 * do nothing.
 */
package jalvelia.pencilsketch.Activity;

class CropAdListener extends com.google.android.gms.ads.AdListener {
    final CropActivity activity;

    CropAdListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.loadAd();
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }
}
