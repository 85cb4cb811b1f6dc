/*
 * Sticker grid adapter that takes each image from StickerItem.getResourceId and each highlight
 * from the item's own flag.
 */
package sketch.core.sticker;

import android.content.Context;

import java.util.ArrayList;

import common.ui.thumbnail.SelectableImageAdapter;

/** Grid of stickers; the ones picked (StickerItem.isSelected) are highlighted. */
public class StickerAdapter extends SelectableImageAdapter {

    public StickerAdapter(Context context, ArrayList<StickerItem> stickers) {
        super(context, stickers);
    }

    @Override
    protected int imageAt(int position) {
        return ((StickerItem) getItem(position)).getResourceId();
    }

    @Override
    protected boolean isSelected(int position) {
        // Reads the highlight from each item rather than from one position, so any number of cells
        // can be highlighted at the same time.
        return ((StickerItem) getItem(position)).isSelected();
    }
}
