/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/** Base filter: the identity. Subclasses change the pixels in {@link #filter}. */
public class GPUImageFilter {
    /** Luminance weights used by GPUImage's greyscale, sketch and saturation shaders. */
    static final float LR = 0.2125f, LG = 0.7154f, LB = 0.0721f;

    public GPUImageFilter() {
    }

    /** Returns a new ARGB_8888 bitmap holding this filter applied to the source. */
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] px = pixels(source);
        filter(px, w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** Filters w x h unpremultiplied ARGB pixels (row after row) in place. */
    void filter(int[] px, int w, int h) {
    }

    static int[] pixels(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        return px;
    }

    /** Channel n (0 red, 1 green, 2 blue) of an ARGB pixel, 0..1. */
    static float ch(int pixel, int n) {
        return ((pixel >> (16 - 8 * n)) & 0xFF) / 255f;
    }

    /** Packs alpha (0..255, from the source pixel) and channels in 0..1, clamped. */
    static int pack(int pixel, float r, float g, float b) {
        return (pixel & 0xFF000000) | (to255(r) << 16) | (to255(g) << 8) | to255(b);
    }

    static int to255(float v) {
        return v <= 0f ? 0 : v >= 1f ? 255 : Math.round(v * 255f);
    }
}
