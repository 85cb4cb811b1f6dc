/*
 * Screen that turns SketchResources.defaultBitmap into a black-and-white sketch and lays a chosen
 * texture over it with GPUImage. onCreate sizes the frame to the source bitmap and starts
 * SketchTask, which thresholds the image off the UI thread behind a modal dialog. It then fills
 * the horizontal texture list. applyTexture reads textureResId to rebuild the filter chain on the
 * GPU view. Next stores the filtered render in SketchArtActivity.currentBitmap and finishes; Back
 * finishes without storing anything.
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

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;

import sketch.core.adapter.TextureAdapter;
import sketch.core.texture.TextureItem;
import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.HorizontalListView;
import jalvelia.pencilsketch.View.SketchResources;

public class TextureActivity extends AppCompatActivity implements View.OnClickListener  {
    private TextView titleText;
    /**
     * The image being edited. It starts as SketchResources.defaultBitmap and is replaced by the
     * thresholded copy during SketchTask's background work.
     */
    private Bitmap sourceBitmap;

    private FrameLayout mainLayout;
    private ImageView backButton,nextButton, compareButton;
    /**
     * Shows the unfiltered default bitmap; it is package-visible, and CompareTouchListener is
     * given this activity.
     */
    ImageView compareImage;
    private GPUImageView gpuImageView;
    /**
     * Drawable id of the chosen texture; applyTexture decodes it on every call.
     */
    int textureResId;
    /**
     * Raw list of TextureItem objects in the order the strip shows them; index 0 is the
     * ic_panel_none / trans entry.
     */
    ArrayList textureItems;


    private HorizontalListView textureList;
    TextureAdapter textureAdapter;

    private GPUImageSaturationFilter gpuFilter;
    /**
     * Replaced with a new group on every applyTexture call and handed to gpuImageView.
     */
    private GPUImageFilterGroup filterGroup;
    private GPUImageScreenBlendFilter filterTexture;


    /**
     * sourceBitmap must be set before this runs, because the frame is sized from its width and
     * height.
     */
    private void initViews()
    {
        backButton = findViewById(R.id.Texture_Back);
        backButton.setOnClickListener(this);

        nextButton = findViewById(R.id.Texture_Next);
        nextButton.setOnClickListener(this);

        titleText = findViewById(R.id.tt_title);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf");
        titleText.setTypeface(custom_font);

        mainLayout = findViewById(R.id.Texture_fl_Main);
        // For example, a 600×800 bitmap gives a 600×800 px frame centred in its parent, so the
        // preview area matches the source pixel size.
        mainLayout.setLayoutParams( new FrameLayout.LayoutParams( sourceBitmap.getWidth(), sourceBitmap.getHeight(), Gravity.CENTER ) );

        gpuImageView = findViewById(R.id.Texture_iv_Original_Image);

        compareImage = findViewById(R.id.Texture_iv_CompareImage);
        compareImage.setImageBitmap(SketchResources.defaultBitmap);

        compareButton = findViewById(R.id.Texture_iv_Compare);
        compareButton.setOnTouchListener(new CompareTouchListener(this));

        textureList = findViewById(R.id.HL_Texture_List);

    }

    /**
     * Builds 24 entries, each a TextureItem made from two drawable ids. The first entry pairs
     * ic_panel_none with trans.
     */
    private void initTextureItems()
    {
        textureItems = new ArrayList();

        textureItems.add(new TextureItem(R.drawable.ic_panel_none, R.drawable.trans));
        textureItems.add(new TextureItem(R.drawable.tsm1, R.drawable.sm1));
        textureItems.add(new TextureItem(R.drawable.tsm2, R.drawable.sm2));
        textureItems.add(new TextureItem(R.drawable.tsm3, R.drawable.sm3));
        textureItems.add(new TextureItem(R.drawable.tsm4, R.drawable.sm4));
        textureItems.add(new TextureItem(R.drawable.tsm5, R.drawable.sm5));
        textureItems.add(new TextureItem(R.drawable.tsm6, R.drawable.sm6));
        textureItems.add(new TextureItem(R.drawable.tsm7, R.drawable.sm7));
        textureItems.add(new TextureItem(R.drawable.tsm8, R.drawable.sm8));
        textureItems.add(new TextureItem(R.drawable.tsm9, R.drawable.sm9));
        textureItems.add(new TextureItem(R.drawable.tsm10, R.drawable.sm10));
        textureItems.add(new TextureItem(R.drawable.tsm11, R.drawable.sm11));
        textureItems.add(new TextureItem(R.drawable.tsm12, R.drawable.sm12));
        textureItems.add(new TextureItem(R.drawable.tsm13, R.drawable.sm13));
        textureItems.add(new TextureItem(R.drawable.tsm14, R.drawable.sm14));
        textureItems.add(new TextureItem(R.drawable.tsm15, R.drawable.sm15));
        textureItems.add(new TextureItem(R.drawable.tsm16, R.drawable.sm16));
        textureItems.add(new TextureItem(R.drawable.tsm17, R.drawable.sm17));
        textureItems.add(new TextureItem(R.drawable.tsm18, R.drawable.sm18));
        textureItems.add(new TextureItem(R.drawable.tsm19, R.drawable.sm19));
        textureItems.add(new TextureItem(R.drawable.tsm20, R.drawable.sm20));
        textureItems.add(new TextureItem(R.drawable.tsm21, R.drawable.sm21));
        textureItems.add(new TextureItem(R.drawable.tsm22, R.drawable.sm22));
        textureItems.add(new TextureItem(R.drawable.tsm23, R.drawable.sm23));

    }

    private void setupList()
    {
        // The list must exist before the adapter is created, since the adapter is given it
        // directly.
        initTextureItems();
        textureAdapter = new TextureAdapter(TextureActivity.this, textureItems);
        textureList.setAdapter(textureAdapter);
        textureList.setOnItemClickListener(new TextureSelectListener(this));
    }


    /**
     * Returns a new bitmap of the same size and config in which each pixel is pure black or pure
     * white, keeping its alpha. The input bitmap is only read.
     */
    public Bitmap toBinarySketch(Bitmap input)
    {

        int width, height;
        height = input.getHeight();
        width = input.getWidth();

        Bitmap bmp = Bitmap.createBitmap(width, height,  input.getConfig());

        int A, R, G, B;
        int pixel;

        // Cut-off on the 0–255 luma scale: above 100 becomes white, 100 and below becomes black.
        int threshold = 100;


        // scan through every single pixel
        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                // get one pixel color
                pixel = input.getPixel(x, y);
                // retrieve color of all channels
                A = Color.alpha(pixel);
                R = Color.red(pixel);
                G = Color.green(pixel);
                B = Color.blue(pixel);
                // take conversion up to one single value
                double gray = 0.2989 * R + 0.5870 * G + 0.1140 * B;
                // set new pixel color to output bitmap
                if ((int) gray > threshold) {//if background
                    R = G = B = 255;
                } else//foreground
                {
                    R = G = B = 0;
                }
                bmp.setPixel(x, y, Color.argb(A, R, G, B));
            }
        }

        // return final image
        return bmp;


    }
    /**
     * Rebuilds the chain from scratch: a screen-blend filter fed the decoded textureResId
     * drawable, alone in a new filter group on gpuImageView. Screen blending computes 1 − (1 −
     * sketch)(1 − texture) per channel. White background pixels therefore stay white, and the
     * texture shows through only where strokes are black.
     */
    final void applyTexture()
    {
        filterTexture = new GPUImageScreenBlendFilter();
        filterTexture.setBitmap(BitmapFactory.decodeResource(getResources(), textureResId));
        gpuFilter = new GPUImageSaturationFilter(1.0F);

        PointF center = new PointF();
        center.x = 0.5F;
        center.y = 0.5F;


        filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(filterTexture);

        gpuImageView.setFilter(filterGroup);

    }

    /**
     * Next overwrites the static SketchArtActivity.currentBitmap with the GPU capture before
     * finishing; Back leaves that bitmap as it was.
     */
    @Override
    public void onClick(View v) {

        switch ( v.getId() )
        {
            case R.id.Texture_Back:
                finish();
                break;

            case R.id.Texture_Next:
                SketchArtActivity.currentBitmap = captureView(mainLayout);
                finish();
                break;


            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_texture);
        // The source is set before initViews, which sizes the frame from it.
        sourceBitmap = SketchResources.defaultBitmap;

        initViews();
        // execute() runs onPreExecute at once, so the modal dialog is already up when setupList
        // fills the list. The GPU view gets its image only after the background pass ends.
        new SketchTask(this).execute();
        setupList();

    }

    /**
     * Raw AsyncTask that runs toBinarySketch off the UI thread, between a non-cancelable progress
     * dialog and the hand-off of the result to gpuImageView.
     */
    private class SketchTask extends AsyncTask
    {
        ProgressDialog progressDialog;
        Context context;

        public SketchTask(Context context)
        {
            this.context = context;
        }

        @Override
        protected Bitmap doInBackground(Object[] params) {
            // This overwrites the outer sourceBitmap, so from here on the activity keeps only the
            // black-and-white version.
            sourceBitmap = toBinarySketch(sourceBitmap);
            return sourceBitmap;
        }

        @Override
        protected void onPostExecute(Object o) {
            progressDialog.dismiss();
            // It reads the outer field rather than the argument; both refer to the bitmap produced
            // in doInBackground.
            gpuImageView.setImage(sourceBitmap);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(TextureActivity.this,"Please Wait..","Sketching....");
            progressDialog.setCancelable(false);
        }
    }

    /**
     * Returns the GPU view's filtered render. A blank ARGB_8888 bitmap the size of view is
     * returned only if capture is interrupted.
     */
    private Bitmap captureView(View view)
    {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);

        try
        {
            bitmap = gpuImageView.capture();

        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        return bitmap;
    }
}
