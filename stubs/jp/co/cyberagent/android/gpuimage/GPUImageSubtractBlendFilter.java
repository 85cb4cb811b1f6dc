/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

/** Subtract: base - overlay, floored at 0. */
public class GPUImageSubtractBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float b, float o) {
        return Math.max(0f, b - o);
    }
}
