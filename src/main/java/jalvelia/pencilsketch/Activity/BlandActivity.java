/*
 * Runs the texture blend step on the shared SketchArtActivity.currentBitmap. initViews shows that
 * bitmap in a GPUImageView and in a hidden compare view, and lists fifteen texture thumbnails.
 * Once textureBitmap is set, applyTexture scales its alpha by the seek bar value and installs a
 * fresh multiply blend over the source. Next captures the rendered view back into currentBitmap
 * before finishing.
 */
package jalvelia.pencilsketch.Activity;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import sketch.core.adapter.TextureAdapter;
import sketch.core.texture.TextureItem;
import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.HorizontalListView;

/**
 * Blend tool of SketchArtActivity: multiplies a chosen texture, at the seek bar's opacity, over
 * SketchArtActivity.currentBitmap, and on Next writes the result back to that field.
 */
public class BlandActivity extends AppCompatActivity implements View.OnClickListener {
    GPUImageView gpuImageView;
    ImageView compareImage;
    LinearLayout adjustLayout;
    private SeekBar opacityBar;
    /**
     * Raw list of TextureItem entries, one per texture, in thumbnail order.
     */
    ArrayList textureItems;
    TextureAdapter textureAdapter;
    int textureResId;
    /**
     * Full-size texture that applyTexture blends; it must be set before that method runs.
     */
    Bitmap textureBitmap;
    /**
     * Rebuilt on every applyTexture call rather than adjusted in place.
     */
    GPUImageTwoInputFilter blendFilter;
    GPUImageFilterGroup filterGroup;

    private void initViews() {
        findViewById(R.id.Bland_Back).setOnClickListener(this);
        findViewById(R.id.Bland_Next).setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.tt_title);
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf"));
        Bitmap source = SketchArtActivity.currentBitmap;
        gpuImageView = (GPUImageView) findViewById(R.id.Bland_iv_Original_Image);
        // The source is shown unfiltered at first; no filter is set until a texture is applied.
        gpuImageView.setImage(source);
        // Both views fit the image to the same box, so the compare image lies over the result.
        compareImage = (ImageView) findViewById(R.id.Bland_iv_CompareImage);
        compareImage.setImageBitmap(source);
        findViewById(R.id.Bland_iv_Compare).setOnTouchListener(new CompareTouchListener(this));
        adjustLayout = (LinearLayout) findViewById(R.id.Bland_ll_Adjust);
        opacityBar = (SeekBar) findViewById(R.id.Bland_seek);
        opacityBar.setOnSeekBarChangeListener(new BlandSeekBarListener(this));
        textureItems = new ArrayList();
        // thumbs and textures are parallel arrays: entry i of each forms one TextureItem. The loop
        // is bounded by thumbs, so textures must be at least as long.
        int[] thumbs = {R.drawable.prev1, R.drawable.prev2, R.drawable.prev3, R.drawable.prev4, R.drawable.prev5,
                R.drawable.prev6, R.drawable.prev7, R.drawable.prev8, R.drawable.prev9, R.drawable.prev10,
                R.drawable.prev11, R.drawable.prev12, R.drawable.prev13, R.drawable.prev14, R.drawable.prev15};
        int[] textures = {R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4, R.drawable.img5,
                R.drawable.img6, R.drawable.img7, R.drawable.img8, R.drawable.img9, R.drawable.img10,
                R.drawable.img11, R.drawable.img12, R.drawable.img13, R.drawable.img14, R.drawable.img15};
        for (int i = 0; i < thumbs.length; i++) {
            textureItems.add(new TextureItem(thumbs[i], textures[i]));
        }
        textureAdapter = new TextureAdapter(this, textureItems);
        HorizontalListView textureList = (HorizontalListView) findViewById(R.id.HL_Bland_List);
        textureList.setAdapter(textureAdapter);
        textureList.setOnItemClickListener(new BlandItemClickListener(this));
    }

    /**
     * Builds a new blend of textureBitmap, at the seek bar's opacity, and shows it.
     */
    final void applyTexture() {
        // A new filter and group are built each time, so the blend input reflects the current
        // textureBitmap and opacity.
        blendFilter = new GPUImageMultiplyBlendFilter();
        // textureBitmap must be set by this point, and the seek bar's progress is passed as the
        // opacity percentage.
        blendFilter.setBitmap(adjustOpacity(textureBitmap, opacityBar.getProgress()));
        filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(blendFilter);
        gpuImageView.setFilter(filterGroup);
    }

    /**
     * Returns a copy whose alpha is scaled by opacity / 100 (0..100); the blend mixes by that alpha.
     */
    Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds every pixel at once, so memory grows with width times height.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Takes the top byte as alpha and scales it with integer arithmetic. Alpha 255 at
            // opacity 40 gives 255 * 40 / 100 = 102 after truncation. The product never exceeds
            // 25500, so it cannot overflow.
            int alpha = (pixels[i] >>> 24) * opacity / 100;
            // Keeps the three colour bytes and replaces only the alpha.
            pixels[i] = (alpha << 24) | (pixels[i] & 0x00FFFFFF);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Bland_Back:
                finish();
                break;
            case R.id.Bland_Next:
                // If the capture is interrupted, currentBitmap is left as it was.
                try {
                    // capture() waits for the GPU view to finish rendering, which is why it can
                    // throw InterruptedException.
                    SketchArtActivity.currentBitmap = gpuImageView.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bland);
        initViews();
    }
}
