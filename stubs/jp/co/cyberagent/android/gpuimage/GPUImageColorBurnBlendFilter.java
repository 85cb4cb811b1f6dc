/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

/** Colour burn: 1 - (1 - base) / overlay. */
public class GPUImageColorBurnBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float b, float o) {
        return o <= 0f ? 0f : Math.max(0f, 1f - (1f - b) / o);
    }
}
