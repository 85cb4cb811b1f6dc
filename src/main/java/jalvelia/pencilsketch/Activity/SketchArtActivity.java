/*
 * Main sketch screen. onCreate applies a sketch filter to SketchResources.defaultBitmap and stores
 * the result in the static currentBitmap. Each tool button opens its own activity; when control
 * comes back, onResume shows whatever currentBitmap holds by then. Next passes currentBitmap on to
 * ImageEditActivity without finishing, and Back, by key or button, asks before leaving.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;

import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.SketchResources;

/**
 * Pencil sketch screen. It sketches SketchResources.defaultBitmap into currentBitmap, which the
 * texture, nature, vignette and blend tools read and replace, and hands it on to image edit.
 */
public class SketchArtActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The sketch being worked on; the tool screens write their result here before they finish.
     */
    public static Bitmap currentBitmap;
    /**
     * Set by initViews; onResume needs it, so initViews must run in onCreate before the first
     * resume.
     */
    private ImageView imageView;

    private void showResetDialog() {
        // "No" goes to CancelDialogListener and "Yes" goes to FinishToMainListener, each built
        // with this activity.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?").setContentText("You want to Reset All Changes ...!").setCancelText("No").setConfirmText("Yes").showCancelButton(true).setCancelClickListener(new CancelDialogListener(this)).setConfirmClickListener(new FinishToMainListener(this)).show();
    }

    private void initViews() {
        findViewById(R.id.SketchArt_Back).setOnClickListener(this);
        findViewById(R.id.SketchArt_Next).setOnClickListener(this);
        findViewById(R.id.btn_texture).setOnClickListener(this);
        findViewById(R.id.btn_nature).setOnClickListener(this);
        findViewById(R.id.btn_vignette).setOnClickListener(this);
        findViewById(R.id.btn_bland).setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.tt_title);
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf"));
        imageView = (ImageView) findViewById(R.id.SketchArt_iv_Image);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.SketchArt_Back:
                showResetDialog();
                break;
            case R.id.SketchArt_Next:
                // Hands over the same bitmap reference; this screen stays on the back stack, so
                // back from the editor returns here.
                ImageEditActivity.editedBitmap = currentBitmap;
                startActivity(new Intent(this, ImageEditActivity.class));
                break;
            case R.id.btn_texture:
                // The tool screens are started without a result code; they hand back their output
                // only through currentBitmap.
                startActivity(new Intent(this, TextureActivity.class));
                break;
            case R.id.btn_nature:
                startActivity(new Intent(this, NatureActivity.class));
                break;
            case R.id.btn_vignette:
                startActivity(new Intent(this, VignetteActivity.class));
                break;
            case R.id.btn_bland:
                startActivity(new Intent(this, BlandActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key gets the same confirmation as the Back button rather than leaving at once.
        showResetDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sketch_art);
        initViews();
        // The sketch is made again from defaultBitmap each time onCreate runs, so a recreated
        // activity loses earlier tool results.
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.setImage(SketchResources.defaultBitmap);
        gpuImage.setFilter(new GPUImageSketchFilter());
        currentBitmap = gpuImage.getBitmapWithFilterApplied();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A tool that has just finished may have replaced currentBitmap.
        imageView.setImageBitmap(currentBitmap);
    }
}
