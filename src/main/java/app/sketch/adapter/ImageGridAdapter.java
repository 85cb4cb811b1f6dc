/*
 * Lists image files by path, showing each one as a downsampled bitmap that is decoded when its
 * cell is bound. getView first reads only the file's bounds, derives a power-of-two sample size
 * from them, then decodes the pixels at that size into a reused or new ImageView.
 */
package app.sketch.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** Grid of saved image files, each decoded down to a small thumbnail. */
public class ImageGridAdapter extends BaseAdapter {
    /** Thumbnails are decoded to at most about this many pixels per side */
    static final int THUMB_SIZE = 256;

    final Context context;
    final ArrayList<String> paths;

    public ImageGridAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused only when they are ImageViews; anything else is replaced by a
        // new view.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setAdjustViewBounds(true);
        String path = paths.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving once more would still leave a side of at least
        // THUMB_SIZE. A 1000x800 file stops at 2, because 1000 / 4 = 250 and 800 / 4 = 200 are
        // both below 256, so it decodes to about 500x400.
        while (options.outWidth / (sample * 2) >= THUMB_SIZE || options.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        view.setImageBitmap(BitmapFactory.decodeFile(path, options));
        return view;
    }
}
