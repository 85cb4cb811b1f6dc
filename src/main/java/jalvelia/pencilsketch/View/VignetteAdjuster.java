package jalvelia.pencilsketch.View;

import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Maps a 0..100 strength onto a vignette filter: 0 is the screen's opening vignette (start 0, end 1), and the higher,
 * the closer to the centre the dark edge starts.
 */
public class VignetteAdjuster {
    final GPUImageVignetteFilter filter;

    public VignetteAdjuster(GPUImageVignetteFilter filter) {
        this.filter = filter;
    }

    public void setStrength(int strength) {
        // Input outside 0..100 is clamped.
        int s = Math.max(0, Math.min(100, strength));
        filter.setVignetteStart(0f);
        // The end falls from 1 at strength 0 to 0.5 at 100, e.g. a strength of 40 gives 0.8.
        filter.setVignetteEnd(1f - 0.5f * s / 100f);
    }
}
