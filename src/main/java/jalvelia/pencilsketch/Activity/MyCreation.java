/*
 * Shows the images the app has saved in a grid. onCreate empties the static imagePaths list,
 * refills it from the app's folder on external storage and attaches ImageGridAdapter to the grid.
 * Tapping an image goes to CreationPreviewClickListener, and the back arrow goes to
 * SplashRestartListener. An interstitial is created and loaded at start and shown, if ready, when
 * Back returns to the main screen.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

import app.sketch.adapter.ImageGridAdapter;
import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.SketchResources;

public class MyCreation extends AppCompatActivity {
    /**
     * Static, so it lives as long as the process and is shared by every instance; onCreate clears
     * and refills it each time.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static int selectedPosition;
    private GridView gridView;

    //Admob Ads
    private InterstitialAd interstitialAd;

    ImageGridAdapter gridAdapter;
    private ImageView backButton;
    private TextView titleText;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        //Admob Ad Loading
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();
        loadBannerAd();

        titleText = (TextView) findViewById(R.id.tt_title);
        typeface = Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf");
        titleText.setTypeface(typeface);

        gridView = (GridView) findViewById(R.id.gridview);
        backButton = (ImageView) findViewById(R.id.fback);

        gridAdapter = new ImageGridAdapter(this, imagePaths);
        // Clearing here keeps paths from an earlier visit from being listed twice; this runs after
        // the adapter is built but before it is attached to the grid.
        imagePaths.clear();
        // The folder is <external storage>/<appTitle>/; if it does not exist, listFiles returns
        // null and the grid stays empty.
        loadImages(new File(Environment.getExternalStorageDirectory()
                .getPath() + "/"+ SketchResources.appTitle+"/"));
        gridView.setAdapter(gridAdapter);

        backButton.setOnClickListener(new SplashRestartListener(this));
        gridView.setOnItemClickListener(new CreationPreviewClickListener(this));
    }

    /**
     * Walks the listFiles array from last entry to first and keeps paths of files over 1024 bytes
     * whose name contains .jpg, .png or .jpeg. listFiles promises no order, so the grid order
     * depends on the file system.
     */
    private void loadImages(File f) {
        File[] files = f.listFiles();
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                String filePath = files[i].toString();
                File file = new File(filePath);
                Log.d(file.length() + "", file.length() + "");
                // files of 1 KB or less are treated as broken images
                if (file.length() > 1024) {
                    // This is a substring test, not an extension test, so a.png.tmp also matches.
                    // For example, a 2048-byte photo.jpg is added, while a 500-byte photo.jpg only
                    // gets the log line.
                    if (file.toString().contains(".jpg")
                            || file.toString().contains(".png") ||
                            file.toString().contains(".jpeg")) {
                        MyCreation.imagePaths.add(filePath);
                    }
                }
                else {
                    Log.e("Invalid Image", "Delete Image");
                }
                System.out.println(filePath);
            }
         } else {
            System.out.println("Empty Folder");
        }
    }

    /**
     * Needs interstitialAd to have been built by createInterstitialAd first.
     */
    final void loadInterstitialAd() {
       interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_Insti));
        interstitialAd.setAdListener(new MyCreationAdListener(this));
        return interstitialAd;
    }

    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Uses GONE when offline so the banner leaves no blank space.
     */
    private void loadBannerAd() {
        AdView adView = (AdView) findViewById(R.id.adView);
        if(isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        }
        else
        {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Check For Internet Connection For Load Ads
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Starts the main screen in a new, cleared task and finishes this one; the interstitial is
     * then shown only if it has loaded.
     */
    @Override
    public void onBackPressed()
    {
        Intent go = new Intent(getApplicationContext(), MainActivity.class);
        go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(go);
        finish();
        showInterstitialAd();
    }
}
