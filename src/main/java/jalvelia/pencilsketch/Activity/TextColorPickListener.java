/*
 * Colour-picker callback for TextActivity that paints the shared static textPreview in the single
 * picked colour.
 */
package jalvelia.pencilsketch.Activity;

import android.content.DialogInterface;

import lib.colors.picker.builder.ColorPickListener;

class TextColorPickListener implements ColorPickListener {
    final TextActivity activity;

    TextColorPickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorPicked(DialogInterface dialog, int color, Integer[] selectedColors) {
        // It first removes any mask filter and shader, so emboss, deboss or gradient styling from
        // the other text listeners is dropped. With a shader left on the paint, the new text
        // colour would not show.
        TextActivity.textPreview.getPaint().setMaskFilter(null);
        TextActivity.textPreview.getPaint().setShader(null);
        TextActivity.textPreview.setTextColor(color);

        StringBuilder message = null;
        if (selectedColors != null)
            for (Integer selectedColor : selectedColors) {
                if (selectedColor != null) {
                    if (message == null)
                        message = new StringBuilder("Color List:");
                    message.append("\r\n" + "#" + Integer.toHexString(selectedColor).toUpperCase());
                }
            }
    }
}
