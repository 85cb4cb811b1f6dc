package jalvelia.pencilsketch.Activity;

import android.widget.SeekBar;

/**
 * Vignette strength slider; each change updates the overlay and redraws the image.
 */
class VignetteSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VignetteActivity activity;

    VignetteSeekListener(VignetteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Strength is stored even when the adjuster does not exist yet, so it can be applied
        // later.
        this.activity.strength = progress;
        if (this.activity.vignetteAdjuster != null) {
            // Strength is cast to int before being passed to the adjuster.
            this.activity.vignetteAdjuster.setStrength((int) this.activity.strength);
        }
        // The redraw runs even without an adjuster.
        this.activity.gpuImageView.requestRender();
    }
}
