/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

/** Soft light (GPUImage's formula): base (base + 2 overlay (1 - base)). */
public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float b, float o) {
        return b * (b + 2f * o * (1f - b));
    }
}
