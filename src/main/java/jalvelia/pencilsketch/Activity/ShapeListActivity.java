/*
 * Entry screen for shape sketches. onCreate builds the static thumbnail lists through
 * SketchResources and shows a grid of collageThumbs, with a banner ad shown only when a network is
 * up. Picking an image starts the gallery with request code 2, and onActivityResult passes the
 * picked image's URI on to CropActivity. The index in selectedShape is kept in a static field so
 * that the later screens can read it.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import common.ui.thumbnail.ThumbnailAdapter;
import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.SketchResources;

/**
 * Shows a grid of shapes; choosing one leads to the gallery picker and then on to cropping.
 */
public class ShapeListActivity extends AppCompatActivity {
    /**
     * Static, so ShapeSketchActivity starts with the shape chosen here.
     */
    public static int selectedShape;
    /**
     * Kept as a field so the grid's click listener can reach the adapter through this activity.
     */
    ThumbnailAdapter shapeAdapter;

    /**
     * The request code 2 is what onActivityResult checks, so both places must use the same value.
     */
    final void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    /**
     * The ad loads only when a network is connected or connecting; otherwise the view is GONE and
     * takes up no layout space.
     */
    private void setupAdView() {
        AdView adView = (AdView) findViewById(R.id.adView);
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            adView.setVisibility(AdView.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
            return;
        }
        adView.setVisibility(AdView.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick does nothing.
        if (resultCode == RESULT_OK && requestCode == 2) {
            Intent cropIntent = new Intent(this, CropActivity.class);
            // The picked image's content URI goes to CropActivity as a string under "image_Uri".
            cropIntent.putExtra("image_Uri", intent.getData().toString());
            startActivity(cropIntent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_shape_list);
        setupAdView();
        TextView titleText = (TextView) findViewById(R.id.tt_title);
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf"));
        // Fills the static thumbnail lists that this screen and ShapeSketchActivity read.
        new SketchResources(this);
        GridView shapeGrid = (GridView) findViewById(R.id.grid_Shape);
        // The grid reads collageThumbs, so it needs the SketchResources constructor above to have
        // run first.
        this.shapeAdapter = new ThumbnailAdapter(this, SketchResources.collageThumbs);
        shapeGrid.setAdapter(this.shapeAdapter);
        shapeGrid.setOnItemClickListener(new ShapeListItemClickListener(this));
    }
}
