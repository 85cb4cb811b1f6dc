/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

/** Colour blend: the base's luminosity with the overlay's hue and saturation. */
public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {
    @Override
    void blend(float[] base, float[] overlay) {
        float d = lum(base) - lum(overlay);
        for (int n = 0; n < 3; n++) {
            base[n] = overlay[n] + d;
        }
        // Clip back into 0..1 keeping the luminosity, as GPUImage's clipcolor does.
        float l = lum(base);
        float lo = Math.min(base[0], Math.min(base[1], base[2]));
        float hi = Math.max(base[0], Math.max(base[1], base[2]));
        for (int n = 0; n < 3; n++) {
            if (lo < 0f) {
                base[n] = l + (base[n] - l) * l / (l - lo);
            }
            if (hi > 1f) {
                base[n] = l + (base[n] - l) * (1f - l) / (hi - l);
            }
        }
    }

    static float lum(float[] c) {
        return 0.3f * c[0] + 0.59f * c[1] + 0.11f * c[2];
    }
}
