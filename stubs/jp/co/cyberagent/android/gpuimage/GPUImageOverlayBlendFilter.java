/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

/** Overlay: multiply where the base is dark, screen where it is light. */
public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float b, float o) {
        return b < 0.5f ? 2f * b * o : 1f - 2f * (1f - b) * (1f - o);
    }
}
