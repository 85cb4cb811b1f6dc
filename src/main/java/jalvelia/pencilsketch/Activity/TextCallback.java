package jalvelia.pencilsketch.Activity;

import sketch.core.font.SketchTemplate;

/**
 * Forwards the template's action event to hide the text sticker controls.
 */
class TextCallback implements SketchTemplate.OnActionListener {
    final TextActivity activity;

    TextCallback(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.hideStickerControls();
    }
}
