package jalvelia.pencilsketch.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import jalvelia.pencilsketch.R;

public class SplashActivity extends AppCompatActivity {
    private static int splashDelay = 5000;
    private InterstitialAd interstitialAd;
    private Handler handler;
    private final Runnable splashTask = new SplashToMainTask(this);
    /**
     * Splash Activity
     * main task is delay image, ads time
     * and ads
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //FullScreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Ads code
        interstitialAd = createInterstitial();
        // Loading starts right after creation so the ad has the whole splash delay to arrive.
        requestAd();
        // Run the splash task after the delay
        handler = new Handler();
        // The task is posted five seconds after the load request, so the ad gets that long to load
        // before SplashToMainTask runs; onDestroy removes it if the user leaves first.
        handler.postDelayed(splashTask, splashDelay);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(splashTask);
        super.onDestroy();
    }
    // Create interstitial ads
    private InterstitialAd createInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_Insti));
        interstitialAd.setAdListener(new SplashAdListener(this));
        return interstitialAd;
    }
    // Load an interstitial ad
    final void requestAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Does nothing when the ad has not finished loading, so a slow network means no ad is shown.
     */
    final void showAd() {
        // Show ad if it's ready.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
