/*
 * Home screen that sends the user into each sketch mode and shows ads along the way. The three
 * photo buttons record a mode name in SketchResources.currentName and open the system gallery with
 * request code 2. onActivityResult then stores the picked URI in the static imageUri and starts
 * CropActivity with it. The shape, frame and creation buttons open their screens directly, and the
 * pop-up menu offers share, more apps, rate and privacy policy. One interstitial is created and
 * loaded in onCreate and shown after several navigations, but only if it has already loaded; Back
 * opens a custom exit dialog instead of leaving.
 */
package jalvelia.pencilsketch.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.SketchResources;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Set in onActivityResult to the content URI of the image the user picked; being static, it
     * outlives this activity instance.
     */
    public static Uri imageUri;

    private ImageView imgSketchButton, colorSketchButton, blandSketchButton;
    private ImageView shapeSketchButton, frameSketchButton, myCreationButton;
    private ImageView popMenuButton;

    //Admob Fields
    private InterstitialAd interstitialAd;
    /**
     * Custom font loaded once in onCreate and reused for the exit dialog's message and buttons.
     */
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Hides the status bar on this screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Storage access is a runtime request only from Android 6.0 (API 23); on older versions it
        // is granted at install time. If either permission is missing, both are requested together
        // with code 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
            }
        }

        //Ads Loading
        interstitialAd = createInterstitialAd();
        // The ad object must already exist from createInterstitialAd; loading now gives it time to
        // be ready before the user navigates.
        loadInterstitialAd();
        loadBannerAd();

        // The font file must be present in assets, because every view that uses this typeface
        // reads it from this field.
        typeface = Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf");
        //Assign Layout View
        imgSketchButton = (ImageView) findViewById(R.id.img_sketch);
        imgSketchButton.setOnClickListener(this);
        colorSketchButton = (ImageView) findViewById(R.id.Color_sketch);
        colorSketchButton.setOnClickListener(this);
        blandSketchButton = (ImageView) findViewById(R.id.Bland_Image_Sketch);
        blandSketchButton.setOnClickListener(this);
        shapeSketchButton = (ImageView) findViewById(R.id.Shape_Sketch);
        shapeSketchButton.setOnClickListener(this);
        frameSketchButton = (ImageView) findViewById(R.id.Frame_Sketch);
        frameSketchButton.setOnClickListener(this);
        myCreationButton = (ImageView) findViewById(R.id.mycration);
        myCreationButton.setOnClickListener(this);
        popMenuButton = (ImageView) findViewById(R.id.pop_menu);
        // The menu icon gets its own listener, since this class's onClick has no case for
        // pop_menu.
        popMenuButton.setOnClickListener(new MainMenuClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Each photo mode sets currentName before opening the gallery, so the chosen mode is still
        // recorded when the picked image comes back in onActivityResult.
        switch (v.getId()) {
            case R.id.img_sketch:
                SketchResources.currentName = SketchResources.sketchArtName;
                pickImage();
                break;
            case R.id.Color_sketch:
                SketchResources.currentName = SketchResources.colorSketchName;
                pickImage();
                break;
            case R.id.Bland_Image_Sketch:
                SketchResources.currentName = SketchResources.blandImageSketchName;
                pickImage();
                break;
            case R.id.Shape_Sketch:
                openShapeList();
                break;
            case R.id.Frame_Sketch:
                openFrameList();
                break;
            case R.id.mycration:
                openMyCreations();
                break;
        }
    }

    /**
     * Launches the frame list, then shows the interstitial only if one has loaded.
     */
    private void openFrameList() {
        Intent intent = new Intent(this, FrameListActivity.class);
        startActivity(intent);
        showInterstitialAd();
    }

    /**
     * Opens the saved-creations screen without trying to show an ad.
     */
    private void openMyCreations() {
        Intent intent = new Intent(this, MyCreation.class);
        startActivity(intent);
    }

    private void openShapeList() {
        Intent intent = new Intent(this, ShapeListActivity.class);
        startActivity(intent);
        showInterstitialAd();
    }

    /**
     * Requests a fresh interstitial into the field; it must run after createInterstitialAd,
     * otherwise the field is null.
     */
    final void loadInterstitialAd() {
       interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Opens the developer page from SketchResources.developerUrl; if no app can handle the URI, a
     * toast appears instead of the exception escaping.
     */
    private void openPlayStore() {
        Uri uri = Uri.parse(SketchResources.developerUrl);
        Intent goToPlayStore = new Intent(Intent.ACTION_VIEW, uri);
        try { startActivity(goToPlayStore); }
        catch (ActivityNotFoundException e)
        { Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show(); }
    }

    /**
     * Builds the back-press confirmation: a title-less dialog with a transparent window
     * background, so only the custom layout shows. The No, Yes and Rate buttons each get a
     * listener that is given this activity and the dialog.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dailog);
        // Not cancelable, so Back or a tap outside cannot dismiss it; the user has to press one of
        // the buttons.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        TextView tv = (TextView) dialog.findViewById(R.id.txt_dia);
        tv.setTypeface(typeface);
        tv.setText("Are You Sure Leave this App . ?");

        // The dialog layout carries its own banner, which is loaded only when a network is
        // available and is otherwise removed with GONE.
        AdView adView = (AdView) dialog.findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }

        TextView no = (TextView) dialog.findViewById(R.id.btn_no);
        no.setText("NO");
        no.setTypeface(typeface);
        no.setOnClickListener(new DismissClickListener(this,dialog));

        TextView yes = (TextView) dialog.findViewById(R.id.btn_yes);
        yes.setText("Yes");
        yes.setTypeface(typeface);
        yes.setOnClickListener(new ExitClickListener(this,dialog));

        TextView rate = (TextView) dialog.findViewById(R.id.btn_rate);
        rate.setTypeface(typeface);
        rate.setVisibility(View.VISIBLE);
        rate.setTypeface(typeface);
        rate.setOnClickListener(new MainExitClickListener(this, dialog));

        dialog.show();
        // An interstitial, if already loaded, is shown at the moment the dialog opens.
        showInterstitialAd();
    }

    /**
     * Request code 2 must match the check in onActivityResult, or the picked image is ignored.
     */
    private void pickImage() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, 2);
    }

    /**
     * Shares the app title and store link as text, plus the banner drawable as an image stream.
     */
    private void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, SketchResources.appTitle + " Developed By :" + SketchResources.playStoreUrl);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
        // This writes a new copy of the banner image into the gallery each time it is shared. If
        // the insert fails and returns null, only the text is shared.
        String path = MediaStore.Images.Media.insertImage(
                getContentResolver(), bm, null, null);
        if (path != null) {
            share.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse(path));
        }
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    /**
     * Builds the ad but does not load it; the unit id comes from the AdMob_Insti string resource,
     * and MainAdListener receives its events.
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_Insti));
        interstitialAd.setAdListener(new MainAdListener(this));
        return interstitialAd;
    }

    private void showInterstitialAd() {
        // isLoaded() is checked before show(), so an ad is shown only when it is ready; otherwise nothing
        // happens.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Uses GONE rather than INVISIBLE so an empty banner takes no layout space when offline.
     */
    private void loadBannerAd() {
        AdView adView = (AdView) findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the store page in a new, cleared task; if no app handles the URI, the user sees a
     * toast instead.
     */
    public void rateApp() {
        Uri uri = Uri.parse(SketchResources.playStoreUrl );
        Intent goToPlayStore = new Intent(Intent.ACTION_VIEW, uri);
        goToPlayStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try { startActivity(goToPlayStore); }
        catch (ActivityNotFoundException e)
        { Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show(); }
    }


    /**
     * Check For Internet Connection For Load Ads
     */
    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, hence the null check; a
        // connection still being set up counts as available.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick with request code 2 continues; backing out of the gallery returns
        // RESULT_CANCELED and is ignored here.
        if (resultCode == RESULT_OK && requestCode == 2)
        {
            // data.getData() is the content URI of the chosen image, passed on to CropActivity as
            // a string extra named image_Uri.
            imageUri = data.getData();
            Intent intent = new Intent(MainActivity.this, CropActivity.class);
            intent.putExtra("image_Uri", imageUri.toString());
            startActivity(intent);
            showInterstitialAd();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen directly; leaving always goes through the exit dialog.
        showExitDialog();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.d("MainActivity", "Permission callback called-------");
        // Codes 1, 3, 4 and 5 resume the matching action; the request made in onCreate uses code
        // 10, which falls to the default branch and does nothing more.
        switch (requestCode) {
            case 1: {
                pickImage();
                break;
            }
            case 3: {
                openShapeList();
                break;
            }
            case 4: {
                openMyCreations();
                break;
            }
            case 5: {
                openFrameList();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for each handled item; any other item is passed to the superclass's
        // onOptionsItemSelected.
        switch (item.getItemId()) {
            case R.id.share: {
                shareImage();
                return true;
            }
            case R.id.more: {
                openPlayStore();
                return true;
            }
            case R.id.rate: {
                rateApp();
                return true;
            }
            case R.id.privacy_policy: {
                startActivity(new Intent(this, WebviewActivity.class));
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
