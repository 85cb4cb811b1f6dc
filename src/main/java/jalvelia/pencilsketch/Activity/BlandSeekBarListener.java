/*
 * Seek-bar handler for BlandActivity. On every progress change it rebuilds the blend filter's
 * overlay from textureBitmap at the new opacity, then reinstalls the activity's filter group so
 * the GPU view redraws.
 */
package jalvelia.pencilsketch.Activity;

import android.widget.SeekBar;

class BlandSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BlandActivity activity;

    BlandSeekBarListener(BlandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            activity.blendFilter.setBitmap(activity.adjustOpacity(activity.textureBitmap, progress));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.gpuImageView.setFilter(activity.filterGroup);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
