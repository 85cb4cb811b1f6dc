/*
 * Keeps TextActivity's fontSize in step with a seek bar and resizes the static text preview to
 * match.
 */
package jalvelia.pencilsketch.Activity;

import android.widget.SeekBar;

class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
    final TextActivity activity;

    TextSizeListener(TextActivity activity) {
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
        this.activity.fontSize = progress;
        // TextView.setTextSize(float) reads the value as sp, so progress 24 gives 24sp text;
        // fromUser is not checked, so changes made in code resize the text too.
        TextActivity.textPreview.setTextSize(this.activity.fontSize);
    }
}
