/*
 * Shows the cropped picture held in SketchResources.defaultBitmap through a GPU sketch filter and
 * lets the user tap a blend tile, which rebuilds a two-step filter group: the sketch filter first,
 * then a blend filter that mixes its output with the unfiltered source bitmap. onCreate must load
 * the source bitmap before setupViews runs, because the frame is sized from it and the GPU view is
 * given it. On Next, the rendered image is captured into SketchResources.currentBitmap and written
 * as a JPEG to external storage, with its path left in SketchResources.pendingName, and SaveShare
 * is started. Back opens a confirm dialog instead of closing.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.SketchResources;

public class ColorSketchActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Name of the last blend tile tapped. Being static, it is shared by every instance and
     * outlives this screen. It starts as ColorBlend, although the view first shows the sketch
     * filter alone with no blend.
     */
    public static String selectedBlend = "ColorBlend";
    private FrameLayout softLightLayout;
    /**
     * One filter per blend mode, created once in createFilters and reused on every tap. applyBlend
     * gives the chosen one the source bitmap as its second input each time.
     */
    private GPUImageLightenBlendFilter lightenBlendFilter;
    private GPUImageOverlayBlendFilter overlayBlendFilter;
    private GPUImageSoftLightBlendFilter softLightBlendFilter;
    private GPUImageSubtractBlendFilter subtractBlendFilter;
    private GPUImageExclusionBlendFilter exclusionBlendFilter;
    private GPUImageColorBlendFilter colorBlendFilter;
    private GPUImageDifferenceBlendFilter differenceBlendFilter;
    private GPUImageMultiplyBlendFilter multiplyBlendFilter;
    private GPUImageColorBurnBlendFilter colorBurnBlendFilter;
    private GPUImageScreenBlendFilter screenBlendFilter;
    private GPUImageColorDodgeBlendFilter colorDodgeBlendFilter;
    /**
     * Picture being edited. It is set from SketchResources.defaultBitmap in onCreate before any
     * view setup, and is read for the frame size, by the GPU view and by each blend filter.
     */
    private Bitmap sourceBitmap;
    /**
     * Replaced by a new group on every applyBlend call, so each choice starts from an empty chain
     * and earlier blends do not pile up.
     */
    private GPUImageFilterGroup filterGroup;
    private ImageView backButton;
    private ImageView compareButton;
    ImageView compareImage;
    private ImageView nextButton;
    private TextView titleText;
    private TextView baseText;
    private FrameLayout mainLayout;
    private FrameLayout subtractLayout;
    private FrameLayout differenceLayout;
    private FrameLayout exclusionLayout;
    private FrameLayout linearDodgeLayout;
    private GPUImageView gpuImageView;
    /**
     * Sketch stage used by the first view and by every blend group; the same instance is added to
     * each new group.
     */
    private GPUImageFilter sketchFilter;
    private Typeface typeface;
    private FrameLayout overlayLayout;
    private FrameLayout lightenColorLayout;
    private FrameLayout screenLayout;
    private FrameLayout lightenLayout;
    private FrameLayout colorBurnLayout;
    private FrameLayout multiplyLayout;
    private FrameLayout colorDodgeLayout;
    private FrameLayout colorLayout;

    /**
     * Must run before the GPU view gets its first filter in setupViews, since sketchFilter is null
     * until here and every case in applyBlend reads these fields.
     */
    private void createFilters() {
        this.sketchFilter = new GPUImageSketchFilter();
        this.lightenBlendFilter = new GPUImageLightenBlendFilter();
        this.overlayBlendFilter = new GPUImageOverlayBlendFilter();
        this.softLightBlendFilter = new GPUImageSoftLightBlendFilter();
        this.exclusionBlendFilter = new GPUImageExclusionBlendFilter();
        this.subtractBlendFilter = new GPUImageSubtractBlendFilter();
        this.colorBlendFilter = new GPUImageColorBlendFilter();
        this.differenceBlendFilter = new GPUImageDifferenceBlendFilter();
        this.multiplyBlendFilter = new GPUImageMultiplyBlendFilter();
        this.colorBurnBlendFilter = new GPUImageColorBurnBlendFilter();
        this.screenBlendFilter = new GPUImageScreenBlendFilter();
        this.colorDodgeBlendFilter = new GPUImageColorDodgeBlendFilter();
    }

    /**
     * Used by both the toolbar back button and the system back key, so neither closes the screen
     * directly; what Yes and No do is left to the two listeners passed in.
     */
    private void showResetDialog() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?").setContentText("You want to Reset All Changes ...!").setCancelText("No").setConfirmText("Yes").showCancelButton(true).setCancelClickListener(new ColorSketchCancelListener(this)).setConfirmClickListener(new ColorSketchExitListener(this)).show();
    }

    /**
     * Order matters here: sourceBitmap must already be set because the frame's size is read from
     * it, and createFilters must run before setFilter, or the view would be handed a null filter.
     */
    private void setupViews() {
        this.backButton = (ImageView) findViewById(R.id.ColorSketch_Back);
        this.backButton.setOnClickListener(this);
        this.nextButton = (ImageView) findViewById(R.id.ColorSketch_Next);
        this.nextButton.setOnClickListener(this);
        this.titleText = (TextView) findViewById(R.id.tt_title);
        this.typeface = Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf");
        this.titleText.setTypeface(this.typeface);
        this.mainLayout = (FrameLayout) findViewById(R.id.ColorSketch_fl_Main);
        // The layout is sized to exactly the bitmap's pixel size and centred, so
        // the captured image matches the source dimensions.
        this.mainLayout.setLayoutParams(new FrameLayout.LayoutParams(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Gravity.CENTER));
        this.gpuImageView = (GPUImageView) findViewById(R.id.ColorSketch_iv_Original_Image);
        this.compareImage = (ImageView) findViewById(R.id.ColorSketch_iv_CompareImage);
        // The comparison image is filled with SketchResources.defaultBitmap, the same picture the
        // GPU view starts from.
        this.compareImage.setImageBitmap(SketchResources.defaultBitmap);
        this.compareButton = (ImageView) findViewById(R.id.ColorSketch_iv_Compare);
        this.compareButton.setOnTouchListener(new CompareTouchListener(this));
        this.baseText = (TextView) findViewById(R.id.txtbase);
        this.baseText.setTypeface(this.typeface);
        setupBlendLayouts();
        createFilters();
        this.gpuImageView.setImage(this.sourceBitmap);
        // Until a tile is tapped, the view shows the sketch filter alone, with no blend applied.
        this.gpuImageView.setFilter(this.sketchFilter);
    }

    /**
     * Every tile sends its clicks to this activity's onClick, which tells them apart by view id.
     */
    private void setupBlendLayouts() {
        this.multiplyLayout = (FrameLayout) findViewById(R.id.FL_Multiply);
        this.colorBurnLayout = (FrameLayout) findViewById(R.id.FL_Color_Burn);
        this.lightenLayout = (FrameLayout) findViewById(R.id.FL_Lighten);
        this.screenLayout = (FrameLayout) findViewById(R.id.FL_Screen);
        this.colorDodgeLayout = (FrameLayout) findViewById(R.id.FL_Color_Dodge);
        this.linearDodgeLayout = (FrameLayout) findViewById(R.id.FL_Linear_Dodge);
        this.lightenColorLayout = (FrameLayout) findViewById(R.id.FL_Lighten_Color);
        this.overlayLayout = (FrameLayout) findViewById(R.id.FL_Overlay);
        this.softLightLayout = (FrameLayout) findViewById(R.id.FL_Soft_light);
        this.exclusionLayout = (FrameLayout) findViewById(R.id.FL_Exclusion);
        this.subtractLayout = (FrameLayout) findViewById(R.id.FL_Subtract);
        this.colorLayout = (FrameLayout) findViewById(R.id.FL_Color);
        this.differenceLayout = (FrameLayout) findViewById(R.id.FL_Difference);
        this.multiplyLayout.setOnClickListener(this);
        this.colorBurnLayout.setOnClickListener(this);
        this.lightenLayout.setOnClickListener(this);
        this.screenLayout.setOnClickListener(this);
        this.colorDodgeLayout.setOnClickListener(this);
        this.linearDodgeLayout.setOnClickListener(this);
        this.lightenColorLayout.setOnClickListener(this);
        this.overlayLayout.setOnClickListener(this);
        this.softLightLayout.setOnClickListener(this);
        this.exclusionLayout.setOnClickListener(this);
        this.subtractLayout.setOnClickListener(this);
        this.colorLayout.setOnClickListener(this);
        this.differenceLayout.setOnClickListener(this);
    }

    /**
     * Returns true only once the JPEG is written and SaveShare has been started. currentBitmap is
     * set before the save is tried, so after a failed save it still holds the new capture.
     */
    private boolean saveAndShare() {
        // captureView reads the GPU view's own output; mainLayout only sets the size of the empty
        // fallback bitmap.
        SketchResources.currentBitmap = captureView(this.mainLayout);
        if (!saveBitmapToCache(SketchResources.currentBitmap)) {
            return false;
        }
        startActivity(new Intent(this, SaveShare.class));
        return true;
    }

    /**
     * Puts a new group on the GPU view: the sketch filter followed by the named blend filter, with
     * the source bitmap as the blend's second input. For example, "MultiplyBlend" yields
     * sketchFilter then multiplyBlendFilter. A name with no matching case returns without touching
     * the view, so the previous filter stays on screen.
     */
    public void applyBlend(String blendName) {
        this.filterGroup = new GPUImageFilterGroup();
        // String switch: names must match these literals exactly, case included, and a null name
        // would throw.
        switch (blendName) {
            case "LightenBlend":
                // Each case follows the same three steps: give the blend filter the source bitmap,
                // add sketch then blend to the group, and set the group on the view. Adding them
                // in the other order would blend before sketching.
                this.lightenBlendFilter.setBitmap(this.sourceBitmap);
                this.filterGroup.addFilter(this.sketchFilter);
                this.filterGroup.addFilter(this.lightenBlendFilter);
                this.gpuImageView.setFilter(this.filterGroup);
                return;
            case "OverlayBlend":
                this.overlayBlendFilter.setBitmap(this.sourceBitmap);
                this.filterGroup.addFilter(this.sketchFilter);
                this.filterGroup.addFilter(this.overlayBlendFilter);
                this.gpuImageView.setFilter(this.filterGroup);
                return;
            case "SoftLightBlend":
                this.softLightBlendFilter.setBitmap(this.sourceBitmap);
                this.filterGroup.addFilter(this.sketchFilter);
                this.filterGroup.addFilter(this.softLightBlendFilter);
                this.gpuImageView.setFilter(this.filterGroup);
                return;
            case "ExclusionBlend":
                this.exclusionBlendFilter.setBitmap(this.sourceBitmap);
                this.filterGroup.addFilter(this.sketchFilter);
                this.filterGroup.addFilter(this.exclusionBlendFilter);
                this.gpuImageView.setFilter(this.filterGroup);
                return;
            case "SubtractBlend":
                this.subtractBlendFilter.setBitmap(this.sourceBitmap);
                this.filterGroup.addFilter(this.sketchFilter);
                this.filterGroup.addFilter(this.subtractBlendFilter);
                this.gpuImageView.setFilter(this.filterGroup);
                return;
            case "ColorBlend":
                this.colorBlendFilter.setBitmap(this.sourceBitmap);
                this.filterGroup.addFilter(this.sketchFilter);
                this.filterGroup.addFilter(this.colorBlendFilter);
                this.gpuImageView.setFilter(this.filterGroup);
                return;
            case "DifferenceBlend":
                this.differenceBlendFilter.setBitmap(this.sourceBitmap);
                this.filterGroup.addFilter(this.sketchFilter);
                this.filterGroup.addFilter(this.differenceBlendFilter);
                this.gpuImageView.setFilter(this.filterGroup);
                return;
            case "MultiplyBlend":
                this.multiplyBlendFilter.setBitmap(this.sourceBitmap);
                this.filterGroup.addFilter(this.sketchFilter);
                this.filterGroup.addFilter(this.multiplyBlendFilter);
                this.gpuImageView.setFilter(this.filterGroup);
                return;
            case "ColorBurnBlend":
                this.colorBurnBlendFilter.setBitmap(this.sourceBitmap);
                this.filterGroup.addFilter(this.sketchFilter);
                this.filterGroup.addFilter(this.colorBurnBlendFilter);
                this.gpuImageView.setFilter(this.filterGroup);
                return;
            case "ScreenBlend":
                this.screenBlendFilter.setBitmap(this.sourceBitmap);
                this.filterGroup.addFilter(this.sketchFilter);
                this.filterGroup.addFilter(this.screenBlendFilter);
                this.gpuImageView.setFilter(this.filterGroup);
                return;
            case "ColorDodgeBlend":
                this.colorDodgeBlendFilter.setBitmap(this.sourceBitmap);
                this.filterGroup.addFilter(this.sketchFilter);
                this.filterGroup.addFilter(this.colorDodgeBlendFilter);
                this.gpuImageView.setFilter(this.filterGroup);
                return;
            default:
                return;
        }
    }

    /**
     * super is not called, so back never closes the screen by itself; only the dialog's listeners
     * decide.
     */
    @Override
    public void onBackPressed() {
        showResetDialog();
    }

    @Override
    public void onClick(View view) {
        // Ids are checked across three nested switches, each falling into the next through its
        // default. Any id not listed ends in the innermost default and does nothing. Each blend
        // tile both records its name in selectedBlend and applies it.
        switch (view.getId()) {
            case R.id.ColorSketch_Back:
                showResetDialog();
                return;
            case R.id.ColorSketch_Next:
                // saveAndShare has already started the next screen, so finishing here takes this
                // editor off the back stack. A failed save keeps the editor open.
                if (saveAndShare()) {
                    finish();
                }
                return;
            default:
                switch (view.getId()) {
                    case R.id.FL_Color:
                        selectedBlend = "ColorBlend";
                        applyBlend("ColorBlend");
                        return;
                    case R.id.FL_Color_Burn:
                        selectedBlend = "ColorBurnBlend";
                        applyBlend("ColorBurnBlend");
                        return;
                    case R.id.FL_Color_Dodge:
                        selectedBlend = "ColorDodgeBlend";
                        applyBlend("ColorDodgeBlend");
                        return;
                    case R.id.FL_Difference:
                        selectedBlend = "DifferenceBlend";
                        applyBlend("DifferenceBlend");
                        return;
                    case R.id.FL_Exclusion:
                        selectedBlend = "ExclusionBlend";
                        applyBlend("ExclusionBlend");
                        return;
                    case R.id.FL_Lighten:
                        selectedBlend = "LightenBlend";
                        applyBlend("LightenBlend");
                        return;
                    default:
                        switch (view.getId()) {
                            case R.id.FL_Linear_Dodge:
                                selectedBlend = "LinearBornBlend";
                                applyBlend("LinearBornBlend");
                                return;
                            case R.id.FL_Multiply:
                                selectedBlend = "MultiplyBlend";
                                applyBlend("MultiplyBlend");
                                return;
                            case R.id.FL_Overlay:
                                selectedBlend = "OverlayBlend";
                                applyBlend("OverlayBlend");
                                return;
                            case R.id.FL_Screen:
                                selectedBlend = "ScreenBlend";
                                applyBlend("ScreenBlend");
                                return;
                            case R.id.FL_Soft_light:
                                selectedBlend = "SoftLightBlend";
                                applyBlend("SoftLightBlend");
                                return;
                            case R.id.FL_Subtract:
                                selectedBlend = "SubtractBlend";
                                applyBlend("SubtractBlend");
                                return;
                            default:
                                return;
                        }
                }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_color_sketch);
        // The source must be read before setupViews, which sizes the frame and loads the GPU view
        // from it; a null defaultBitmap would fail there.
        this.sourceBitmap = SketchResources.defaultBitmap;
        setupViews();
    }

    /**
     * Writes a JPEG named by second-resolution timestamp, for example 20240101_120000.jpeg, into a
     * folder named after SketchResources.appTitle on external storage. Two saves within the same
     * second use the same name. Returns false, with a toast, when the file could not be written.
     */
    private boolean saveBitmapToCache(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File folder = new File(externalStorageDirectory.getAbsolutePath() + "/" + SketchResources.appTitle);
        // If the folder cannot be made, opening the stream below fails and the catch returns
        // false.
        folder.mkdirs();
        String imageFileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File file = new File(folder, imageFileName);
        file.renameTo(file);
        String filePath = "file://" + externalStorageDirectory.getAbsolutePath() + "/" + SketchResources.appTitle + "/" + imageFileName;
        SketchResources.pendingName = externalStorageDirectory.getAbsolutePath() + "/" + SketchResources.appTitle + "/" + imageFileName;
        Log.d("cache uri=", filePath);
        // try-with-resources closes the stream on both success and failure.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // Quality 100 is the JPEG maximum, so the file is as large as this format gets.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            // The media scanner broadcast makes the new file visible to gallery apps, and it is
            // sent only after the data has been flushed.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    // Falls back to an empty bitmap of the view's size when the capture is interrupted.
    private Bitmap captureView(View view) {
        // The fallback is sized from the view passed in, so with mainLayout it matches the source
        // bitmap's pixel size.
        Bitmap fallback = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            // capture blocks until the GPU view has rendered, and it can be interrupted while it
            // waits.
            return this.gpuImageView.capture();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return fallback;
        }
    }
}
