package editor.text.sticker;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

/** Makes colourful gradient shaders spanning an area of the given size (e.g. for text). */
public class GradientTool {
    static final int[] COLORS = {0xFFFF1744, 0xFFFFEA00, 0xFF00E676, 0xFF2979FF, 0xFFD500F9};

    final float width;
    final float height;

    /** The context is not used; it may be null. */
    public GradientTool(Context context, Point size) {
        // Sides are clamped to at least 1, so an empty or negative size still yields a positive
        // radius and a gradient of non-zero length.
        width = Math.max(1, size.x);
        height = Math.max(1, size.y);
    }

    /** Diagonal gradient from the top-left to the bottom-right corner */
    public Shader linearShader() {
        // Null positions space the five colours evenly. MIRROR reflects the colours past the far
        // corner.
        return new LinearGradient(0, 0, width, height, COLORS, null, Shader.TileMode.MIRROR);
    }

    /** Rings from the centre out to the nearer edge */
    public Shader radialShader() {
        return new RadialGradient(width / 2, height / 2, Math.min(width, height) / 2, COLORS, null,
                Shader.TileMode.MIRROR);
    }

    /** Colours turning around the centre */
    public Shader sweepShader() {
        // Repeats the first colour at the end so the sweep closes without a hard seam, giving six
        // stops.
        int[] closed = new int[COLORS.length + 1];
        System.arraycopy(COLORS, 0, closed, 0, COLORS.length);
        closed[COLORS.length] = COLORS[0];
        return new SweepGradient(width / 2, height / 2, closed, null);
    }
}
