/*
 * Lets the user place stickers over the image held in the static ImageEditActivity.editedBitmap,
 * then writes the composed result back to that same field. The add-sticker button clears the
 * shared StickerStore.selectedStickers list and opens AddStickerActivity with request code 123;
 * when it returns, onActivityResult turns each selected entry into a StickerImageView with a
 * random positive id. Those ids are kept in stickerIds so hideControls can find every sticker
 * again before any click is handled or the layout is captured. Next draws mainLayout into a
 * bitmap, crops it to its non-transparent bounds and stores it back.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import sketch.core.sticker.StickerStore;
import stickers.library.view.StickerImageView;
import stickers.library.view.StickerView;
import jalvelia.pencilsketch.R;

public class StickerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Sticker Activity
     * main task is add sticker into image edit
     */

    // Views and property
    private ImageView backButton, nextButton, addStickerButton;
    private TextView titleView;
    private Typeface titleFont;
    private Bitmap originalBitmap;
    private FrameLayout mainLayout, stickerContainer;
    private ImageView originalImageView, compareTouchView;
    ImageView compareImageView;
    // sticker property
    private Integer stickerResId;
    private int stickerId;
    StickerImageView currentSticker;
    ArrayList<Integer> stickerIds = new ArrayList<>();
    private StickerView.Listener stickerListener = new StickerCallback(this);

    /**
     * find the views from id
     */
    private void initViews() {
        // Next and back button
        backButton = (ImageView) findViewById(R.id.sticker_Back);
        backButton.setOnClickListener(this);
        nextButton = (ImageView) findViewById(R.id.sticker_Next);
        nextButton.setOnClickListener(this);
        // main layout and sticker container
        mainLayout = (FrameLayout) findViewById(R.id.sticker_fl_Main);
        stickerContainer = (FrameLayout) findViewById(R.id.fl_Sticker);
        // origin image
        originalImageView = (ImageView) findViewById(R.id.sticker_iv_Original_Image);
        originalImageView.setImageBitmap(originalBitmap);
        originalImageView.setOnClickListener(this);
        // compare image
        compareImageView = (ImageView) findViewById(R.id.sticker_iv_CompareImage);
        compareImageView.setImageBitmap(ImageEditActivity.editedBitmap);
        compareTouchView = (ImageView) findViewById(R.id.sticker_iv_Compare);
        compareTouchView.setOnTouchListener(new CompareTouchListener(this));
        // add sticker button
        addStickerButton = (ImageView) findViewById(R.id.ll_Add_Sticker);
        addStickerButton.setOnClickListener(this);
        // setup title
        titleView = (TextView) findViewById(R.id.tt_title);
        titleFont = Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf");
        titleView.setTypeface(titleFont);
    }
    // hide the control items of every sticker
    final void hideControls() {
        for (int i = 0; i < stickerIds.size(); i++) {
            // findViewById returns null when an id matches no view in the container, and
            // instanceof then skips it.
            View view = stickerContainer.findViewById(stickerIds.get(i));
            if (view instanceof StickerImageView) {
                StickerImageView tempSticker = (StickerImageView) view;
                tempSticker.setControlItemsHidden(true);
            }
        }
    }
    // pass sticker that was selected from add sticker activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code used when AddStickerActivity is launched from onClick.
        if (requestCode == 123) {
            // Each entry adds a new sticker, and earlier stickers stay in the container.
            for (int i=0; i< StickerStore.selectedStickers.size(); i++) {
                currentSticker = new StickerImageView(this, stickerListener);
                stickerResId = StickerStore.selectedStickers.get(i).getResourceId();
                currentSticker.setImageResource(stickerResId);
                stickerId = new Random().nextInt();
                if (stickerId < 0) {
                    // Subtracting twice the value negates it, e.g. -7 - (-14) = 7, so ids are
                    // non-negative.
                    stickerId = stickerId - stickerId * 2;
                }
                currentSticker.setId(stickerId);
                // The id is recorded so hideControls can look this sticker up later.
                stickerIds.add(stickerId);
                currentSticker.setOnClickListener(new StickerControlsListener(this));
                stickerContainer.addView(currentSticker);
            }
        }

    }
    //OnClick

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_Add_Sticker:
                hideControls();
                // Clearing first means the returned list holds only the stickers picked in this
                // visit.
                StickerStore.selectedStickers.clear();
                startActivityForResult(new Intent(StickerActivity.this, AddStickerActivity.class), 123);
                break;
            case R.id.sticker_Back:
                hideControls();
                finish();
                break;
            case R.id.sticker_Next:
                // Controls are hidden before capture so their handles are not drawn into the saved
                // bitmap.
                hideControls();
                // This overwrites the shared bitmap that the editor and this activity's compare
                // view read.
                ImageEditActivity.editedBitmap = captureView(mainLayout);
                finish();
                break;
            case R.id.sticker_iv_Original_Image:
                hideControls();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        // get image
        originalBitmap = ImageEditActivity.editedBitmap;
        initViews();
    }
    // Draw the view into a bitmap and crop it
    private Bitmap captureView(View v) {
        // ARGB_8888 keeps an alpha channel, which cropToContent needs to tell empty pixels from
        // drawn ones.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return cropToContent(bitmap);
    }
    // crop transparent or empty area
    Bitmap cropToContent(Bitmap original) {
        // Start bounds begin past the far edge and end bounds at -1, so the first opaque pixel
        // sets all four.
        int startX = original.getWidth();
        int startY = original.getHeight();
        int endX = -1;
        int endY = -1;
        // hàng vertical
        for (int y = 0; y < original.getHeight(); y++) {
            // cột horizontal
            for (int x = 0; x < original.getWidth(); x++) {
                // Shifts the alpha byte down; for 0x80FF0000 the shift sign-extends to 0xFFFFFF80,
                // and masking gives 128, so the pixel counts as content.
                if (((original.getPixel(x, y) >> 24) & 0xff) > 0) {
                    if (x < startX)
                        startX = x;
                    if (x > endX)
                        endX = x;
                    if (y < startY)
                        startY = y;
                    if (y > endY)
                        endY = y;
                }
            }
        }
        // When every pixel has zero alpha the bounds never move, endX stays -1, and null is
        // returned instead of a bitmap.
        if (endX < startX || endY < startY) {
            return null;
        }
        // Rect right and bottom are exclusive, so content in columns 10 to 19 gives right 20 and
        // width 10.
        Rect rect = new Rect(startX, startY, endX + 1, endY + 1);
        Bitmap cropped = Bitmap.createBitmap(original, rect.left, rect.top, rect.width(), rect.height());
        return cropped;
    }
}
