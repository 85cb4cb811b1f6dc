/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

/** Saturation: mixes the luminance grey and the colour; 0 is grey, 1 unchanged, 2 doubled. */
public class GPUImageSaturationFilter extends GPUImageFilter {
    final float saturation;

    public GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    void filter(int[] px, int w, int h) {
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            float r = ch(p, 0), g = ch(p, 1), b = ch(p, 2);
            float grey = LR * r + LG * g + LB * b;
            px[i] = pack(p, grey + (r - grey) * saturation, grey + (g - grey) * saturation,
                    grey + (b - grey) * saturation);
        }
    }
}
