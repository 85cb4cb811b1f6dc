/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

/** Lighten: the larger of the two. */
public class GPUImageLightenBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float b, float o) {
        return Math.max(b, o);
    }
}
