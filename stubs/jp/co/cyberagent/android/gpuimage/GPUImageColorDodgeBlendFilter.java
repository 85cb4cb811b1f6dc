/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

/** Colour dodge: base / (1 - overlay). */
public class GPUImageColorDodgeBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float b, float o) {
        return o >= 1f ? (b > 0f ? 1f : 0f) : Math.min(1f, b / (1f - o));
    }
}
