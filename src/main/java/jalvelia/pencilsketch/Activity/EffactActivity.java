/*
 * Shows ImageEditActivity.editedBitmap through a tone-curve filter read from the first item of
 * EffectManager's effect list, and fills a horizontal list with those effects, whose adapter gets
 * SketchResources.defaultBitmap. Taps on list items go to EffactFilterSelectListener. Next draws
 * the frame's drawing cache over a capture of the GPU view, stores the result back in
 * ImageEditActivity.editedBitmap and closes; back opens a confirm dialog instead. onCreate must
 * load the source bitmap and the effect list before setupViews.
 */
package jalvelia.pencilsketch.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import sketch.app.adapter.EffectAdapter;
import sketch.app.model.EffectItem;
import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.EffectManager;
import jalvelia.pencilsketch.View.HorizontalListView;
import jalvelia.pencilsketch.View.SketchResources;

public class EffactActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton;
    private ImageView compareButton;
    private ImageView nextButton;
    private TextView titleText;
    private FrameLayout contentLayout;
    private Typeface typeface;
    private HorizontalListView effectList;
    ImageView compareImage;
    GPUImageView gpuImageView;
    List<EffectItem> filterItems;
    EffectAdapter effectAdapter;
    int selectedIndex = 0;
    /**
     * Tone curve loaded from a raw resource's curve file and wrapped in filterGroup before it
     * reaches the GPU view.
     */
    GPUImageToneCurveFilter lookupFilter;
    GPUImageFilterGroup filterGroup;
    private Bitmap baseBitmap;
    private Bitmap sourceBitmap;

    private void showResetDialog() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?").setContentText("You want to Reset All Changes ...!").setCancelText("No").setConfirmText("Yes").showCancelButton(true).setCancelClickListener(new EffactCancelListener(this)).setConfirmClickListener(new EffactExitListener(this)).show();
    }

    private void setupViews() {
        this.backButton = (ImageView) findViewById(R.id.Effact_Back);
        this.backButton.setOnClickListener(this);
        this.nextButton = (ImageView) findViewById(R.id.Effact_Next);
        this.nextButton.setOnClickListener(this);
        this.titleText = (TextView) findViewById(R.id.tt_title);
        this.typeface = Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf");
        this.titleText.setTypeface(this.typeface);
        this.contentLayout = (FrameLayout) findViewById(R.id.Effact_fl_Main);
        this.contentLayout.setLayoutParams(new FrameLayout.LayoutParams(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Gravity.CENTER));
        // The drawing cache is enabled and built here, during setup; saveComposite later reads
        // getDrawingCache to take the frame snapshot.
        this.contentLayout.setDrawingCacheEnabled(true);
        this.contentLayout.buildDrawingCache();
        this.gpuImageView = (GPUImageView) findViewById(R.id.Effact_iv_Original_Image);
        this.gpuImageView.setImage(this.sourceBitmap);
        this.compareImage = (ImageView) findViewById(R.id.Effact_iv_CompareImage);
        this.compareImage.setImageBitmap(ImageEditActivity.editedBitmap);
        this.compareButton = (ImageView) findViewById(R.id.Effact_iv_Compare);
        this.compareButton.setOnTouchListener(new CompareTouchListener(this));
        this.effectList = (HorizontalListView) findViewById(R.id.HL_Effact);
        // setBaseBitmap also builds the list adapter, so effectList must be found first, as it is
        // just above.
        setBaseBitmap();
        applyLookupFilter();
    }

    private void setupList() {
        this.effectAdapter = new EffectAdapter(this, this.filterItems, this.baseBitmap);
        this.effectList.setAdapter(this.effectAdapter);
        this.effectList.setOnItemClickListener(new EffactFilterSelectListener(this));
    }

    /**
     * Always starts from the first effect, so the list must hold at least one item or get(0)
     * throws.
     */
    private void applyLookupFilter() {
        this.lookupFilter = new GPUImageToneCurveFilter();
        this.lookupFilter.setFromCurveFileInputStream(getResources().openRawResource(this.filterItems.get(0).getResourceId()));
        this.filterGroup = new GPUImageFilterGroup();
        this.filterGroup.addFilter(this.lookupFilter);
        this.gpuImageView.setFilter(this.filterGroup);
    }

    /**
     * Re-reads defaultBitmap and builds a new adapter on every call.
     */
    public void setBaseBitmap() {
        this.baseBitmap = SketchResources.defaultBitmap;
        setupList();
    }

    /**
     * The layout's drawing cache becomes the overlay and the GPU capture becomes the base in
     * mergeBitmaps, so the result takes the capture's size. If the capture is interrupted,
     * editedBitmap keeps its old value.
     */
    public void saveComposite() {
        Bitmap frameBitmap = Bitmap.createBitmap(this.contentLayout.getWidth(), this.contentLayout.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(frameBitmap).drawBitmap(this.contentLayout.getDrawingCache(), 0.0f, 0.0f, null);
        try {
            ImageEditActivity.editedBitmap = mergeBitmaps(frameBitmap, this.gpuImageView.capture());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.i("TAG", "Image Created");
    }

    @Override
    public void onBackPressed() {
        showResetDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Effact_Back:
                showResetDialog();
                return;
            case R.id.Effact_Next:
                // The save runs before finish, and finish runs even when the capture failed.
                saveComposite();
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_effact);
        // Both fields are read by setupViews, so they must be set before it runs.
        this.sourceBitmap = ImageEditActivity.editedBitmap;
        this.filterItems = EffectManager.getInstance().getEffectList();
        setupViews();
    }

    /**
     * The base bitmap sets the size and is drawn first; the overlay is drawn over it at the
     * origin, and anything outside that size is cut off.
     */
    public static Bitmap mergeBitmaps(Bitmap overlay, Bitmap base) {
        Bitmap merged = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        // An identity Matrix draws the base at the origin, unscaled.
        canvas.drawBitmap(base, new Matrix(), null);
        canvas.drawBitmap(overlay, 0.0f, 0.0f, null);
        Log.i("TAG", "Image Created");
        return merged;
    }
}
