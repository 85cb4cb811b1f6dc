/*
 * Highlights one entry in a list of ThumbnailItem images and takes each cell's drawable from the
 * item's resource id. The constructor's list type keeps the cast in imageAt valid.
 */
package common.ui.thumbnail;

import android.content.Context;

import java.util.ArrayList;

/** Shows shape thumbnails, the selected one highlighted. */
public class ThumbnailAdapter extends SelectableImageAdapter {

    public ThumbnailAdapter(Context context, ArrayList<ThumbnailItem> items) {
        super(context, items);
    }

    @Override
    protected int imageAt(int position) {
        return ((ThumbnailItem) getItem(position)).getResourceId();
    }
}
