/*
 * Stand-in for GPUImage: OpenGL ES is unavailable on the Robolectric host, so the same filters
 * run on the CPU over Bitmap pixels.
 */
package jp.co.cyberagent.android.gpuimage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tone curve from a Photoshop .acv file: curve 0 (composite RGB) is applied first, then the red,
 * green and blue curves. Each curve is a natural cubic spline through its points.
 */
public class GPUImageToneCurveFilter extends GPUImageFilter {
    /** Lookup tables: composite, red, green, blue; identity until a file is read. */
    final int[][] curves = new int[4][];

    public GPUImageToneCurveFilter() {
        for (int c = 0; c < 4; c++) {
            curves[c] = spline(new int[] {0, 255}, new int[] {0, 255}, 2);
        }
    }

    /**
     * Reads an .acv: big-endian shorts version, curve count, then per curve a point count and
     * (output, input) pairs in 0..255. The stream is closed; unreadable data leaves the curves.
     */
    public void setFromCurveFileInputStream(InputStream input) {
        try (DataInputStream in = new DataInputStream(input)) {
            in.readShort();
            int count = in.readShort();
            for (int c = 0; c < count; c++) {
                int n = in.readShort();
                int[] xs = new int[n];
                int[] ys = new int[n];
                int kept = 0;
                for (int i = 0; i < n; i++) {
                    int y = in.readShort();
                    int x = in.readShort();
                    if (kept == 0 || x > xs[kept - 1]) {
                        xs[kept] = x;
                        ys[kept++] = y;
                    }
                }
                if (c < 4 && kept > 0) {
                    curves[c] = spline(xs, ys, kept);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    void filter(int[] px, int w, int h) {
        int[] rgb = curves[0];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            px[i] = (p & 0xFF000000) | (curves[1][rgb[(p >> 16) & 0xFF]] << 16)
                    | (curves[2][rgb[(p >> 8) & 0xFF]] << 8) | curves[3][rgb[p & 0xFF]];
        }
    }

    /** 256-entry table of the natural cubic spline through n points (x increasing), 0..255. */
    static int[] spline(int[] x, int[] y, int n) {
        double[] d2 = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (double) (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
            double p = sig * d2[i - 1] + 2.0;
            d2[i] = (sig - 1.0) / p;
            double slope = (double) (y[i + 1] - y[i]) / (x[i + 1] - x[i])
                    - (double) (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            u[i] = (6.0 * slope / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / p;
        }
        for (int i = n - 2; i >= 0; i--) {
            d2[i] = d2[i] * d2[i + 1] + u[i];
        }
        int[] table = new int[256];
        int k = 0;
        for (int v = 0; v < 256; v++) {
            double out;
            if (v <= x[0]) {
                out = y[0];
            } else if (v >= x[n - 1]) {
                out = y[n - 1];
            } else {
                while (v > x[k + 1]) {
                    k++;
                }
                double step = x[k + 1] - x[k];
                double a = (x[k + 1] - v) / step;
                double b = (v - x[k]) / step;
                out = a * y[k] + b * y[k + 1]
                        + ((a * a * a - a) * d2[k] + (b * b * b - b) * d2[k + 1]) * step * step / 6.0;
            }
            table[v] = (int) Math.max(0, Math.min(255, Math.round(out)));
        }
        return table;
    }
}
