/*
 * Lists the templates in SketchResources.sketchTemplates in a grid and hands item taps to
 * FrameListItemListener. pickImage opens the gallery with request code 2, and a successful result
 * for that code passes the chosen URI to CropActivity as the "image_Uri" string extra. A banner ad
 * is loaded only when a network is reported available at creation.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import sketch.app.adapter.FrameAdapter;
import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.SketchResources;

public class FrameListActivity extends AppCompatActivity {
    /**
     * Static, so the value is shared by every instance and can be read from other classes.
     */
    public static int selectedFrame;
    private GridView frameGrid;
    private Uri imageUri;
    private TextView titleText;
    FrameAdapter frameAdapter;
    private SketchResources appState;

    /**
     * Request code 2 must match the check in onActivityResult.
     */
    final void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    private void setupAdView() {
        AdView adView = (AdView) findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
            return;
        }
        // With no network the banner is gone and takes no space.
        adView.setVisibility(View.GONE);
    }

    /**
     * No active network returns null, which counts as unavailable; a connection still being set up
     * counts as available.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing.
        if (resultCode == RESULT_OK && requestCode == 2) {
            // The URI travels as a string because CropActivity parses it back with Uri.parse.
            this.imageUri = data.getData();
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("image_Uri", this.imageUri.toString());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_frame_list);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf");
        // Runs only once, in onCreate, so the banner does not appear if the network comes up
        // later.
        setupAdView();
        this.titleText = (TextView) findViewById(R.id.tt_title);
        this.titleText.setTypeface(typeface);
        this.frameGrid = (GridView) findViewById(R.id.grid_Frame);
        this.appState = new SketchResources(this);
        this.frameAdapter = new FrameAdapter(this, SketchResources.sketchTemplates);
        this.frameGrid.setAdapter(this.frameAdapter);
        this.frameGrid.setOnItemClickListener(new FrameListItemListener(this));
    }
}
