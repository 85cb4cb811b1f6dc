/*
 * Adapter that gives SelectableImageAdapter the thumbnail id of each TextureItem.
 */
package sketch.core.adapter;

import android.content.Context;

import java.util.ArrayList;

import common.ui.thumbnail.SelectableImageAdapter;
import sketch.core.texture.TextureItem;

/** Shows the thumbnails of TextureItems, the selected one highlighted. */
public class TextureAdapter extends SelectableImageAdapter {

    /**
     * Takes an untyped list, but imageAt casts every item to TextureItem.
     */
    public TextureAdapter(Context context, ArrayList<?> items) {
        super(context, items);
    }

    @Override
    protected int imageAt(int position) {
        // An item that is not a TextureItem makes this cast throw ClassCastException.
        return ((TextureItem) getItem(position)).getThumbId();
    }
}
