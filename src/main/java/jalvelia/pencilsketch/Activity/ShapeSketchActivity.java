/*
 * Shape sketch screen. It applies a GPUImage sketch filter to SketchResources.defaultBitmap, shows
 * the result inside a MaskableFrameLayout sized to the bitmap, and masks that layout with the
 * shape at ShapeListActivity.selectedShape. The horizontal list beneath lets the user switch
 * shapes through applyShape. Next renders the masked layout into a new bitmap, leaves it in
 * ImageEditActivity.editedBitmap and finishes. Back, by key or by button, asks for confirmation
 * first.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.IOException;

import common.ui.thumbnail.ThumbnailAdapter;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;

import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.HorizontalListView;
import jalvelia.pencilsketch.View.MaskableFrameLayout;
import jalvelia.pencilsketch.View.SketchResources;

/**
 * Shows the pencil sketch of the cropped image cut out by a shape; Next hands the cut-out to
 * ImageEditActivity.
 */
public class ShapeSketchActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the sketch image view; its mask decides which pixels show and which are captured.
     */
    private MaskableFrameLayout maskLayout;
    /**
     * Package-visible so that the list's click listener can change the highlighted shape.
     */
    ThumbnailAdapter shapeAdapter;

    /**
     * Draws the sketch only where the shape's mask is opaque.
     */
    void applyShape(int position) throws IOException {
        // position indexes shapeThumbs; an index outside that list makes get throw
        // IndexOutOfBoundsException.
        this.maskLayout.setMask(SketchResources.shapeThumbs.get(position).getResourceId());
    }

    private void showExitDialog() {
        // "No" goes to CancelDialogClickListener and "Yes" goes to GoHomeClickListener, each built
        // with this activity.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?").setContentText("You want to Reset All Changes ...!").setCancelText("No").setConfirmText("Yes").showCancelButton(true).setCancelClickListener(new CancelDialogClickListener(this)).setConfirmClickListener(new GoHomeClickListener(this)).show();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ShapeSketch_Back:
                showExitDialog();
                return;
            case R.id.ShapeSketch_Next:
                // Transparent outside the shape, so the capture keeps the cut-out's alpha.
                Bitmap bitmap = Bitmap.createBitmap(this.maskLayout.getWidth(), this.maskLayout.getHeight(), Bitmap.Config.ARGB_8888);
                // Draws the children through the mask, so the bitmap matches what is on screen,
                // including the transparent area.
                this.maskLayout.draw(new Canvas(bitmap));
                // The bitmap is handed over through a static field rather than an Intent extra.
                ImageEditActivity.editedBitmap = bitmap;
                startActivity(new Intent(this, ImageEditActivity.class));
                // Finishing removes this screen, so back from the editor does not return here.
                finish();
                return;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_shape_sketch);
        // Must be set before this screen opens; if it is null, the getWidth call below throws.
        Bitmap sourceBitmap = SketchResources.defaultBitmap;
        findViewById(R.id.ShapeSketch_Back).setOnClickListener(this);
        findViewById(R.id.ShapeSketch_Next).setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.tt_title);
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf"));
        this.maskLayout = (MaskableFrameLayout) findViewById(R.id.ShapeSketch_fl_Main);
        // Sized to the bitmap's pixels, so the capture matches the source dimensions.
        this.maskLayout.setLayoutParams(new FrameLayout.LayoutParams(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Gravity.CENTER));
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.setImage(sourceBitmap);
        gpuImage.setFilter(new GPUImageSketchFilter());
        ((ImageView) findViewById(R.id.ShapeSketch_iv_Sketch)).setImageBitmap(gpuImage.getBitmapWithFilterApplied());
        HorizontalListView shapeList = (HorizontalListView) findViewById(R.id.HL_Shape_List);
        this.shapeAdapter = new ThumbnailAdapter(this, SketchResources.shapeThumbs);
        // Highlights the shape chosen on the list screen, so the list and the mask start on the
        // same index.
        this.shapeAdapter.setSelectedPosition(ShapeListActivity.selectedShape);
        shapeList.setAdapter(this.shapeAdapter);
        shapeList.setOnItemClickListener(new FilterItemClickListener(this));
        try {
            // At this point the layout has usually not been measured yet, so setMask waits for the
            // next global layout before it builds the mask.
            applyShape(ShapeListActivity.selectedShape);
        } catch (IOException e) {
            // If this runs, no mask has been set and the sketch is drawn without a shape.
            e.printStackTrace();
        }
    }
}
