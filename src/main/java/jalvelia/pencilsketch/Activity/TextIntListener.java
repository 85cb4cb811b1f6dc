/*
 * Colour-change callback for TextActivity that ignores every intermediate colour, so the text
 * preview stays as it is.
 */
package jalvelia.pencilsketch.Activity;

import lib.colors.picker.ColorChangeListener;

class TextIntListener implements ColorChangeListener {
    final TextActivity activity;

    TextIntListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
    }
}
