/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/** Offscreen filtering of one image. */
public class GPUImage {
    Bitmap image;
    GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** The filter applied to the image (a new bitmap), or null without an image. */
    public Bitmap getBitmapWithFilterApplied() {
        return image == null ? null : filter.apply(image);
    }
}
