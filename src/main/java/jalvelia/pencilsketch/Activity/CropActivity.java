/*
 * Decodes the picture whose URI arrives as the "image_Uri" string extra and shows it in a crop
 * view fixed to a square. cropAndOpenEditor shrinks the crop to fit the display, stores it in
 * SketchResources.defaultBitmap and opens the editor chosen by SketchResources.currentName. An
 * interstitial ad is created and requested in onCreate, and it is shown only on the way to the
 * shape and frame editors. If the picture cannot be decoded, the screen closes with a toast.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.IOException;
import java.io.InputStream;

import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.SketchResources;

public class CropActivity extends AppCompatActivity {
    CropImageView cropView;
    private Uri imageUri;
    private Bitmap bitmap;
    private InterstitialAd interstitialAd;
    /**
     * Created with the activity so that bindViews can give this one listener to all four buttons.
     */
    private final View.OnClickListener clickListener = new CropClickListener(this);

    private void bindViews() {
        this.cropView = (CropImageView) findViewById(R.id.cropImageView);
        findViewById(R.id.buttonDone).setOnClickListener(this.clickListener);
        findViewById(R.id.Iv_back_crop).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this.clickListener);
    }

    /**
     * Each call sends a fresh default request to the same ad object.
     */
    final void loadAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_Insti));
        interstitialAd.setAdListener(new CropAdListener(this));
        return interstitialAd;
    }

    /**
     * An ad that has not finished loading is skipped silently and is never waited for.
     */
    private void showInterstitialAd() {
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    /**
     * Scales the longer side first, then checks the other side, keeping the aspect ratio with
     * integer math. For example, on a 1080x1920 display a 1200x2400 crop becomes 960x1920
     * (1200*1920/2400), which already fits the width. A square 1500x1500 crop takes the else
     * branch and becomes 1080x1080. Scaling is unfiltered, and a crop smaller than the display is
     * left as is.
     */
    public void cropAndOpenEditor() {
        SketchResources.defaultBitmap = this.cropView.getCroppedBitmap();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        if (SketchResources.defaultBitmap.getHeight() > SketchResources.defaultBitmap.getWidth()) {
            if (SketchResources.defaultBitmap.getHeight() > height) {
                SketchResources.defaultBitmap = Bitmap.createScaledBitmap(SketchResources.defaultBitmap, (SketchResources.defaultBitmap.getWidth() * height) / SketchResources.defaultBitmap.getHeight(), height, false);
            }
            if (SketchResources.defaultBitmap.getWidth() > width) {
                SketchResources.defaultBitmap = Bitmap.createScaledBitmap(SketchResources.defaultBitmap, width, (SketchResources.defaultBitmap.getHeight() * width) / SketchResources.defaultBitmap.getWidth(), false);
            }
        } else {
            if (SketchResources.defaultBitmap.getWidth() > width) {
                SketchResources.defaultBitmap = Bitmap.createScaledBitmap(SketchResources.defaultBitmap, width, (SketchResources.defaultBitmap.getHeight() * width) / SketchResources.defaultBitmap.getWidth(), false);
            }
            if (SketchResources.defaultBitmap.getHeight() > height) {
                SketchResources.defaultBitmap = Bitmap.createScaledBitmap(SketchResources.defaultBitmap, (SketchResources.defaultBitmap.getWidth() * height) / SketchResources.defaultBitmap.getHeight(), height, false);
            }
        }
        // Names are compared in this order and only the first match opens an editor; a name
        // matching none opens nothing.
        if (SketchResources.currentName.equals(SketchResources.sketchArtName)) {
            startActivity(new Intent(this, SketchArtActivity.class));
        } else if (SketchResources.currentName.equals(SketchResources.colorSketchName)) {
            startActivity(new Intent(this, ColorSketchActivity.class));
        } else if (SketchResources.currentName.equals(SketchResources.blandImageSketchName)) {
            startActivity(new Intent(this, BlendSketchActivity.class));
        } else if (SketchResources.currentName.equals(SketchResources.shapeSketchName)) {
            startActivity(new Intent(this, ShapeSketchActivity.class));
            showInterstitialAd();
        } else if (SketchResources.currentName.equals(SketchResources.shapeFrameName)) {
            startActivity(new Intent(this, FrameSketchActivity.class));
            showInterstitialAd();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop);
        this.interstitialAd = createInterstitialAd();
        loadAd();
        bindViews();
        this.cropView.setCropMode(CropImageView.CropMode.SQUARE);
        // The intent must carry "image_Uri" as a string, as FrameListActivity sends it, because
        // the value goes straight to Uri.parse.
        this.imageUri = Uri.parse(getIntent().getStringExtra("image_Uri"));
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(this.imageUri);
            // If the stream could not be opened, decoding is skipped and there is no bitmap.
            this.bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null bitmap covers both a stream that failed to open and data that does not decode as
        // an image. The return keeps setImageBitmap from running after finish.
        if (this.bitmap == null) {
            Toast.makeText(this, "Image could not be opened", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        this.cropView.setImageBitmap(this.bitmap);
    }
}
