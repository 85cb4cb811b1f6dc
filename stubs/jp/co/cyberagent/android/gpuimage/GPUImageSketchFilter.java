/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

/** Pencil sketch: greyscale, then 1 - Sobel edge magnitude (white paper, dark lines). */
public class GPUImageSketchFilter extends GPUImageFilter {
    @Override
    void filter(int[] px, int w, int h) {
        float[] grey = new float[px.length];
        for (int i = 0; i < px.length; i++) {
            grey[i] = LR * ch(px[i], 0) + LG * ch(px[i], 1) + LB * ch(px[i], 2);
        }
        for (int y = 0; y < h; y++) {
            int up = Math.max(y - 1, 0) * w;
            int mid = y * w;
            int down = Math.min(y + 1, h - 1) * w;
            for (int x = 0; x < w; x++) {
                int l = Math.max(x - 1, 0);
                int r = Math.min(x + 1, w - 1);
                float tl = grey[up + l], t = grey[up + x], tr = grey[up + r];
                float ml = grey[mid + l], mr = grey[mid + r];
                float bl = grey[down + l], b = grey[down + x], br = grey[down + r];
                float gx = -tl - 2f * ml - bl + tr + 2f * mr + br;
                float gy = -bl - 2f * b - br + tl + 2f * t + tr;
                float v = 1f - (float) Math.sqrt(gx * gx + gy * gy);
                px[mid + x] = pack(px[mid + x], v, v, v);
            }
        }
    }
}
