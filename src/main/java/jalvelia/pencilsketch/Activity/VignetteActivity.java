/*
 * Screen that adds a black vignette to SketchArtActivity.currentBitmap through GPUImage. onCreate
 * takes the shared bitmap, sizes the frame to it, shows it in the GPU view, and then installs a
 * group holding one vignette filter. Seek-bar changes go to VignetteSeekListener, which is given
 * this activity with its package-visible vignetteAdjuster, gpuImageView and strength. Next writes
 * the filtered render back into currentBitmap; Back leaves it unchanged.
 */
package jalvelia.pencilsketch.Activity;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.VignetteAdjuster;

public class VignetteActivity extends AppCompatActivity implements View.OnClickListener {

    private GPUImageVignetteFilter vignetteFilter;
    /**
     * Wraps vignetteFilter; it is created in initFilter and stays null until then.
     */
    VignetteAdjuster vignetteAdjuster;
    private Bitmap sourceBitmap;
    private FrameLayout mainLayout;
    private TextView titleText;

    private ImageView backButton, nextButton, compareButton;
    ImageView compareImage;
    GPUImageView gpuImageView;
    float strength;

    private GPUImageFilterGroup filterGroup;
    private SeekBar strengthBar;

    /**
     * sourceBitmap must be set before this runs, because the frame is sized from it.
     */
    private void initViews()
    {
        backButton = findViewById(R.id.Vignette_Back);
        backButton.setOnClickListener(this);

        nextButton = findViewById(R.id.Vignette_Next);
        nextButton.setOnClickListener(this);

        titleText = findViewById(R.id.tt_title);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf");
        titleText.setTypeface(custom_font);

        mainLayout = findViewById(R.id.Vignette_fl_Main);
        mainLayout.setLayoutParams( new FrameLayout.LayoutParams( sourceBitmap.getWidth(), sourceBitmap.getHeight(), Gravity.CENTER ) );

        gpuImageView = findViewById(R.id.Vignette_iv_Original_Image);
        
        compareImage = findViewById(R.id.Vignette_iv_CompareImage);
        // The compare image keeps the bitmap as it was on entry, without any vignette.
        compareImage.setImageBitmap(SketchArtActivity.currentBitmap);
        compareButton = findViewById(R.id.Vignette_iv_Compare);
        compareButton.setOnTouchListener(new CompareTouchListener(this));
        
        strengthBar = findViewById(R.id.vignette_seek);
        strengthBar.setOnSeekBarChangeListener(new VignetteSeekListener(this));

    }


    
    /**
     * The filter is centred at (0.5, 0.5) in normalized image coordinates, with colour black,
     * vignette start 0 and end 1.
     */
    private void initFilter()
    {
        PointF center = new PointF();
        center.x = 0.5F;
        center.y = 0.5F;
        
    	vignetteFilter = new GPUImageVignetteFilter(center, new float[] {0.0F, 0.0F, 0.0F}, 0.0F, 1.0F);
        vignetteAdjuster = new VignetteAdjuster(vignetteFilter);
        
        filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(vignetteFilter);
        
        gpuImageView.setFilter(filterGroup);
    	
    }

    @Override
    public void onClick(View v) {

        switch ( v.getId() )
        {
            case R.id.Vignette_Back:
                finish();
                break;

            // Overwrites the shared bitmap that this screen read in onCreate, so the caller sees
            // the vignetted version.
            case R.id.Vignette_Next:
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
        setContentView(R.layout.activity_vignette);

        // The source is set before initViews, which sizes the frame from it, and before setImage
        // below.
        sourceBitmap = SketchArtActivity.currentBitmap;
        initViews();
        gpuImageView.setImage(sourceBitmap);

        initFilter();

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
