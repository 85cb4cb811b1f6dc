/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

/** Difference: |overlay - base|. */
public class GPUImageDifferenceBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float b, float o) {
        return Math.abs(o - b);
    }
}
