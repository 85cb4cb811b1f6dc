/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

/** Screen: 1 - (1 - base)(1 - overlay). */
public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float b, float o) {
        return 1f - (1f - b) * (1f - o);
    }
}
