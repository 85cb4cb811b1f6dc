/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Base of the blend filters: the second image is stretched to the first's size and each pixel
 * becomes mix(base, blend(base, second), second.alpha), keeping the base alpha. Subclasses give
 * the per-channel formula in {@link #blend(float, float)}; this base uses the second colour.
 */
public class GPUImageTwoInputFilter extends GPUImageFilter {
    Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    void filter(int[] px, int w, int h) {
        if (bitmap == null) {
            return;
        }
        int sw = bitmap.getWidth();
        int sh = bitmap.getHeight();
        int[] second = pixels(bitmap);
        float[] b = new float[3];
        float[] o = new float[3];
        for (int y = 0; y < h; y++) {
            int row = (int) ((long) y * sh / h) * sw;
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int p = px[i];
                int q = second[row + (int) ((long) x * sw / w)];
                for (int n = 0; n < 3; n++) {
                    b[n] = ch(p, n);
                    o[n] = ch(q, n);
                }
                blend(b, o);
                float a = (q >>> 24) / 255f;
                px[i] = pack(p, mix(ch(p, 0), b[0], a), mix(ch(p, 1), b[1], a), mix(ch(p, 2), b[2], a));
            }
        }
    }

    /** Blends one pixel's rgb (0..1): the result goes into base. */
    void blend(float[] base, float[] overlay) {
        for (int n = 0; n < 3; n++) {
            base[n] = blend(base[n], overlay[n]);
        }
    }

    /** Blends one channel, both values 0..1. */
    float blend(float base, float overlay) {
        return overlay;
    }

    static float mix(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
