/*
 * Builds a framed sketch from SketchResources.defaultBitmap. onCreate sizes the main layout to
 * that bitmap, renders a GPUImage sketch filter into the sketch view, and binds the template list
 * with FrameListActivity.selectedFrame highlighted and loaded. loadFrame sets a template's mask on
 * the MaskableFrameLayout and its frame drawable on the top image. Next draws the whole main
 * layout into a bitmap, passes it on through ImageEditActivity.editedBitmap and closes this
 * screen; both Back and the back key ask for confirmation first.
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

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import sketch.app.adapter.FrameAdapter;

import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.HorizontalListView;
import jalvelia.pencilsketch.View.MaskableFrameLayout;
import jalvelia.pencilsketch.View.SketchResources;
import jalvelia.pencilsketch.View.SketchTemplate;

/**
 * Shows the pencil sketch of the cropped image cut out by a template's mask, with the template's
 * frame drawn on top; Next hands both together to ImageEditActivity.
 */
public class FrameSketchActivity extends AppCompatActivity implements View.OnClickListener {
    private FrameLayout mainLayout;
    private MaskableFrameLayout maskLayout;
    private ImageView frameImage;
    FrameAdapter frameAdapter;

    /**
     * Masks the sketch with the template's mask and shows its frame over it.
     */
    void loadFrame(int position) throws IOException {
        // The position indexes SketchResources.sketchTemplates, so it must lie within that list.
        SketchTemplate template = SketchResources.sketchTemplates.get(position);
        this.maskLayout.setMask(template.getMaskId());
        this.frameImage.setImageResource(template.getFrameId());
    }

    private void showExitDialog() {
        // Each dialog button gets its own listener, and each listener holds this activity.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?").setContentText("You want to Reset All Changes ...!").setCancelText("No").setConfirmText("Yes").showCancelButton(true).setCancelClickListener(new FrameSketchCancelListener(this)).setConfirmClickListener(new FrameSketchExitListener(this)).show();
    }

    @Override
    public void onBackPressed() {
        // The back key goes to the same confirmation as the on-screen button, so leaving never
        // skips the dialog.
        showExitDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FrameSketch_Back:
                showExitDialog();
                return;
            case R.id.FrameSketch_Next:
                // The parent holds both the masked sketch and the frame above it.
                Bitmap bitmap = Bitmap.createBitmap(this.mainLayout.getWidth(), this.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                // draw renders the children in their stacking order onto the new bitmap, at one
                // bitmap pixel per layout pixel.
                this.mainLayout.draw(new Canvas(bitmap));
                // The static field is the hand-off, and ImageEditActivity shows it when it
                // resumes.
                ImageEditActivity.editedBitmap = bitmap;
                startActivity(new Intent(this, ImageEditActivity.class));
                // This screen is finished, so it is not left underneath the edit screen.
                finish();
                return;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_frame_sketch);
        Bitmap sourceBitmap = SketchResources.defaultBitmap;
        findViewById(R.id.FrameSketch_Back).setOnClickListener(this);
        findViewById(R.id.FrameSketch_Next).setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.tt_title);
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf"));
        this.mainLayout = (FrameLayout) findViewById(R.id.FrameSketch_fl_Main);
        // Sized to the bitmap's pixels, so the capture matches the source dimensions.
        this.mainLayout.setLayoutParams(new FrameLayout.LayoutParams(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Gravity.CENTER));
        this.maskLayout = (MaskableFrameLayout) findViewById(R.id.FrameSketch_fl_Mask);
        this.frameImage = (ImageView) findViewById(R.id.FrameSketch_iv_Frame);
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.setImage(sourceBitmap);
        // The sketch is rendered off screen only once, here. Choosing another template changes
        // only the mask and frame, not this image.
        gpuImage.setFilter(new GPUImageSketchFilter());
        ((ImageView) findViewById(R.id.FrameSketch_iv_Sketch)).setImageBitmap(gpuImage.getBitmapWithFilterApplied());
        HorizontalListView frameList = (HorizontalListView) findViewById(R.id.HL_Frame_List);
        this.frameAdapter = new FrameAdapter(this, SketchResources.sketchTemplates);
        // Set before the adapter is attached, so the first binding already reflects it.
        this.frameAdapter.setSelectedPosition(FrameListActivity.selectedFrame);
        frameList.setAdapter(this.frameAdapter);
        frameList.setOnItemClickListener(new FrameSketchItemListener(this));
        try {
            // A failure here is only logged, and the screen still opens.
            loadFrame(FrameListActivity.selectedFrame);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
