/*
 * Turns the shared SketchResources.defaultBitmap into a pure black-and-white image and lets the
 * user lay one of 21 textures over it with a GPU screen blend. onCreate sizes the frame to the
 * bitmap and starts SketchTask, which thresholds the bitmap on a background thread behind a
 * blocking progress dialog. It then fills the texture strip, whose taps go to
 * NatureItemClickListener. applyFilter builds the blend from the drawable id in selectedFilter.
 * Next captures the GPU view into SketchArtActivity.currentBitmap and closes the screen; Back
 * closes without storing anything.
 */
package jalvelia.pencilsketch.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import sketch.core.adapter.TextureAdapter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;

import sketch.core.texture.TextureItem;
import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.HorizontalListView;
import jalvelia.pencilsketch.View.SketchResources;

public class NatureActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton;
    private ImageView nextButton;
    private TextView titleText;
    private FrameLayout mainLayout;
    private GPUImageSaturationFilter colorFilter;
    private GPUImageFilterGroup filterGroup;
    private GPUImageScreenBlendFilter sketchFilter;
    /**
     * Raw list of TextureItem entries; its indices match the positions in the texture strip,
     * because the adapter is built from it.
     */
    ArrayList filterItems;
    private GPUImageView originalImageView;
    /**
     * Shows the untouched color bitmap, and touches on compareView are handled by
     * CompareTouchListener.
     */
    ImageView compareImageView;
    private ImageView compareView;
    private HorizontalListView filterList;
    TextureAdapter filterAdapter;
    /**
     * Starts as SketchResources.defaultBitmap and is replaced by the thresholded copy during
     * SketchTask's background work.
     */
    private Bitmap sourceBitmap;
    /**
     * Drawable resource id of the texture that applyFilter decodes; it must hold a valid drawable
     * id before applyFilter runs.
     */
    int selectedFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nature);
        sourceBitmap = SketchResources.defaultBitmap;
        // Must run after sourceBitmap is assigned, because bindViews sizes the main frame from
        // that bitmap's width and height.
        bindViews();
        // Starts before setupFilterList, but the thresholding itself finishes later on a
        // background thread.
        new SketchTask(this).execute();
        setupFilterList();
    }

    /**
     * Find Views By Id
     */
    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.Nature_Back);
        backButton.setOnClickListener(this);
        nextButton = (ImageView) findViewById(R.id.Nature_Next);
        nextButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tt_title);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf");
        titleText.setTypeface(typeface);
        mainLayout = (FrameLayout) findViewById(R.id.Nature_fl_Main);
        // The frame takes the bitmap's exact pixel size and is centered in its parent.
        FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Gravity.CENTER);
        mainLayout.setLayoutParams(frameParam);
        originalImageView = (GPUImageView) findViewById(R.id.Nature_iv_Original_Image);
        compareImageView = (ImageView) findViewById(R.id.Nature_iv_CompareImage);
        // The compare view keeps the original color bitmap, not the thresholded one.
        compareImageView.setImageBitmap(SketchResources.defaultBitmap);
        compareView = (ImageView) findViewById(R.id.Nature_iv_Compare);
        compareView.setOnTouchListener(new CompareTouchListener(this));
        filterList = (HorizontalListView) findViewById(R.id.HL_Nature_List);
    }

    /***
     * Load Texture Images
     */
    private void loadFilterItems() {
        filterItems = new ArrayList();

        // Index 0 pairs ic_panel_none with R.drawable.trans; entries 1 to 20 each pair a tn
        // thumbnail with its n texture.
        filterItems.add(new TextureItem(R.drawable.ic_panel_none, R.drawable.trans));

        filterItems.add(new TextureItem(R.drawable.tn1, R.drawable.n1));
        filterItems.add(new TextureItem(R.drawable.tn2, R.drawable.n2));
        filterItems.add(new TextureItem(R.drawable.tn3, R.drawable.n3));
        filterItems.add(new TextureItem(R.drawable.tn4, R.drawable.n4));
        filterItems.add(new TextureItem(R.drawable.tn5, R.drawable.n5));
        filterItems.add(new TextureItem(R.drawable.tn6, R.drawable.n6));
        filterItems.add(new TextureItem(R.drawable.tn7, R.drawable.n7));
        filterItems.add(new TextureItem(R.drawable.tn8, R.drawable.n8));
        filterItems.add(new TextureItem(R.drawable.tn9, R.drawable.n9));
        filterItems.add(new TextureItem(R.drawable.tn10, R.drawable.n10));

        filterItems.add(new TextureItem(R.drawable.tn11, R.drawable.n11));
        filterItems.add(new TextureItem(R.drawable.tn12, R.drawable.n12));
        filterItems.add(new TextureItem(R.drawable.tn13, R.drawable.n13));
        filterItems.add(new TextureItem(R.drawable.tn14, R.drawable.n14));
        filterItems.add(new TextureItem(R.drawable.tn15, R.drawable.n15));
        filterItems.add(new TextureItem(R.drawable.tn16, R.drawable.n16));
        filterItems.add(new TextureItem(R.drawable.tn17, R.drawable.n17));
        filterItems.add(new TextureItem(R.drawable.tn18, R.drawable.n18));
        filterItems.add(new TextureItem(R.drawable.tn19, R.drawable.n19));
        filterItems.add(new TextureItem(R.drawable.tn20, R.drawable.n20));
    }

    /***
     * Initialize Texture List
     */
    private void setupFilterList() {
        // Items must be loaded before the adapter is built from them.
        loadFilterItems();
        filterAdapter = new TextureAdapter(this, filterItems);
        filterList.setAdapter(filterAdapter);
        filterList.setOnItemClickListener(new NatureItemClickListener(this));
    }

    /***
     * Apply Filter On Nature Clicked
     */
    final void applyFilter() {
        // Builds a new screen-blend filter from the texture whose drawable id is in
        // selectedFilter, wraps it in a filter group and sets that group on the GPU view,
        // replacing whatever filter was set before.
        sketchFilter = new GPUImageScreenBlendFilter();
        sketchFilter.setBitmap(BitmapFactory.decodeResource(getResources(), selectedFilter));
        colorFilter = new GPUImageSaturationFilter(1.0f);
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;

        filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(sketchFilter);
        originalImageView.setFilter(filterGroup);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.Nature_Back: {
                finish();
                break;
            }
            case R.id.Nature_Next: {
                // Hands the GPU-rendered result to SketchArtActivity through its static
                // currentBitmap before finishing.
                SketchArtActivity.currentBitmap = captureFilteredImage(mainLayout);
                finish();
                break;
            }
        }
    }

    /**
     * Sketch Image On Create
     */
    private class SketchTask extends AsyncTask {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute; it is not cancelable, so the user
         * waits until thresholding is done.
         */
        ProgressDialog progressDialog;
        Context context;

        public SketchTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPostExecute(Object o) {
            progressDialog.dismiss();
            // Runs on the UI thread after doInBackground has already replaced sourceBitmap, so the
            // GPU view receives the thresholded image.
            originalImageView.setImage(sourceBitmap);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(NatureActivity.this, "Please Wait..", "Sketching....");
            progressDialog.setCancelable(false);
        }

        @Override
        protected Bitmap doInBackground(Object[] params) {
            // Writes the activity's sourceBitmap from the worker thread; the UI thread reads it
            // again in onPostExecute.
            sourceBitmap = thresholdToBlackWhite(sourceBitmap);
            return sourceBitmap;
        }
    }

    /**
     * Transfer Image to Sketch
     */
    public Bitmap thresholdToBlackWhite(Bitmap bitmap) {
        // Converts each pixel to grey with weights 0.2989, 0.587 and 0.114, then to pure white if
        // the grey is above 100 and pure black otherwise, keeping the original alpha. For example,
        // RGB (120, 100, 80) gives 35.868 + 58.7 + 9.12 = 103.688, truncated to 103, so white;
        // (100, 100, 100) gives 99.99, truncated to 99, so black.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The result uses the source's config. With one getPixel and one setPixel call per pixel,
        // a 1000 x 1000 image takes a million of each, which is work SketchTask keeps off the UI
        // thread.
        Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig());
        int threshold = 100;
        int pixel = 0;
        int grey = 0;
        int alpha = 0x00000000;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                pixel = bitmap.getPixel(i, j);
                alpha = Color.alpha(pixel);
                grey = (int) ((Color.red(pixel) * .2989) + (Color.green(pixel) * .587) + (Color.blue(pixel) * .114));
                if (grey > threshold) {
                    grey = 255;
                } else {
                    grey = 0;
                }
                pixel = Color.argb(alpha, grey, grey, grey);
                result.setPixel(i, j, pixel);
            }
        }
        return result;
    }

    /***
     * Capture Filtered Image
     */
    private Bitmap captureFilteredImage(View v) {
        // This blank bitmap is sized to the frame and is returned only if capture is interrupted;
        // otherwise the GPU view's own capture replaces it.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            b = originalImageView.capture();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return b;
    }

}
