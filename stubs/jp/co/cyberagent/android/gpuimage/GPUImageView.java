/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows an image through a filter in a child ImageView (fitCenter). Setting the image or the
 * filter, or requestRender(), filters again at once.
 */
public class GPUImageView extends FrameLayout {
    final ImageView imageView;
    Bitmap image;
    Bitmap filtered;
    GPUImageFilter filter = new GPUImageFilter();

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(Bitmap image) {
        this.image = image;
        requestRender();
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    /** Filters the image again with the filter's current parameters. */
    public void requestRender() {
        if (image != null) {
            filtered = filter.apply(image);
            imageView.setImageBitmap(filtered);
        }
    }

    /** A mutable copy of the filtered image at the image's size, or null without an image. */
    public Bitmap capture() throws InterruptedException {
        // Image size here; GPUImageView's capture() gives the size as displayed.
        return filtered == null ? null : filtered.copy(Bitmap.Config.ARGB_8888, true);
    }
}
