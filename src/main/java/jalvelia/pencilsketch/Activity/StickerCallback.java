package jalvelia.pencilsketch.Activity;

import sketch.core.font.SketchTemplate;

/**
 * Forwards the template's action event to hide the sticker controls.
 */
class StickerCallback implements SketchTemplate.OnActionListener {
    final StickerActivity activity;

    StickerCallback(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.hideControls();
    }
}
