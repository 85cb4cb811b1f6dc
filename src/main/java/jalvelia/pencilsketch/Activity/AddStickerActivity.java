/*
 * Runs a sticker picker over the shared StickerStore lists: allStickers holds every sticker item
 * and selectedStickers holds the chosen ones, and both survive between visits. onCreate fills
 * allStickers once, resets each item's flag from selectedStickers, then binds the grid to that
 * same list, so item clicks and the count text work on shared state. Done returns RESULT_OK
 * without extras.
 */
package jalvelia.pencilsketch.Activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import sketch.core.sticker.StickerAdapter;
import sketch.core.sticker.StickerItem;
import sketch.core.sticker.StickerStore;
import jalvelia.pencilsketch.R;

/**
 * Sticker picker opened by StickerActivity for result 123; the picks are left in
 * StickerStore.selectedStickers.
 */
public class AddStickerActivity extends AppCompatActivity implements View.OnClickListener {
    View rootLayout;
    DrawerLayout drawerLayout;
    TextView selectedCountText;
    StickerAdapter stickerAdapter;

    /**
     * Drawables seeded into allStickers, in grid order, the first time the picker opens.
     */
    private static final int[] STICKER_IDS = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
            R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6, R.drawable.sticker7,
            R.drawable.sticker8, R.drawable.sticker9, R.drawable.sticker10, R.drawable.sticker11,
            R.drawable.sticker12};

    @Override
    public void onClick(View view) {
        // Done: the caller reads StickerStore.selectedStickers.
        setResult(RESULT_OK);
        // Nothing is copied out on close, because the selection already lives in StickerStore.
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_sticker);
        // The emptiness check keeps a later visit from adding the twelve items a second time.
        if (StickerStore.allStickers.isEmpty()) {
            for (int resId : STICKER_IDS) {
                StickerStore.allStickers.add(new StickerItem(resId));
            }
        }
        // The shared items keep their flags between visits, so they are synced with the selection.
        for (StickerItem sticker : StickerStore.allStickers) {
            // Membership is tested with the list's contains, so the result depends on how
            // StickerItem compares items.
            sticker.setSelected(StickerStore.selectedStickers.contains(sticker));
        }
        this.rootLayout = findViewById(R.id.AddSticker_Root);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.AddSticker_Drawer_Layout);
        TextView titleText = (TextView) findViewById(R.id.tt_title);
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf"));
        this.selectedCountText = (TextView) findViewById(R.id.AddSticker_Count);
        // Shows the current count against nine, for example "3/9 Stickers Selected" for three
        // picks.
        this.selectedCountText.setText(StickerStore.selectedStickers.size() + "/9 Stickers Selected");
        findViewById(R.id.AddSticker_Back).setOnClickListener(new AddStickerBackListener(this));
        findViewById(R.id.AddSticker_Drawer).setOnClickListener(new AddStickerDrawerListener(this));
        findViewById(R.id.AddSticker_Done).setOnClickListener(this);
        GridView stickerGrid = (GridView) findViewById(R.id.grid_Sticker);
        // The adapter is built on StickerStore.allStickers, the same list whose flags were synced
        // above.
        this.stickerAdapter = new StickerAdapter(this, StickerStore.allStickers);
        stickerGrid.setAdapter(this.stickerAdapter);
        stickerGrid.setOnItemClickListener(new StickerItemClickListener(this));
    }
}
