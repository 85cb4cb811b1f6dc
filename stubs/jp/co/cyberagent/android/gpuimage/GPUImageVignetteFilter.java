/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

/**
 * Vignette: with d the distance of the pixel's normalised (x, y) from the centre,
 * rgb = mix(rgb, color, smoothstep(start, end, d)).
 */
public class GPUImageVignetteFilter extends GPUImageFilter {
    PointF center;
    float[] color;
    float start;
    float end;

    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    public void setVignetteCenter(PointF center) {
        this.center = center;
    }

    public void setVignetteColor(float[] color) {
        this.color = color;
    }

    public void setVignetteStart(float start) {
        this.start = start;
    }

    public void setVignetteEnd(float end) {
        this.end = end;
    }

    @Override
    void filter(int[] px, int w, int h) {
        for (int y = 0; y < h; y++) {
            float dy = (y + 0.5f) / h - center.y;
            for (int x = 0; x < w; x++) {
                float dx = (x + 0.5f) / w - center.x;
                float d = (float) Math.sqrt(dx * dx + dy * dy);
                float t = end == start ? (d < start ? 0f : 1f)
                        : Math.max(0f, Math.min(1f, (d - start) / (end - start)));
                t = t * t * (3f - 2f * t);
                int p = px[y * w + x];
                px[y * w + x] = pack(p, ch(p, 0) + (color[0] - ch(p, 0)) * t,
                        ch(p, 1) + (color[1] - ch(p, 1)) * t, ch(p, 2) + (color[2] - ch(p, 2)) * t);
            }
        }
    }
}
