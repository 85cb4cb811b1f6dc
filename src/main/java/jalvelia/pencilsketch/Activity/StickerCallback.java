/*
 * Sticker-view listener that hides StickerActivity's sticker controls whenever the sticker view
 * reports an action through onAction.
 */
package jalvelia.pencilsketch.Activity;

import stickers.library.view.StickerView;

class StickerCallback implements StickerView.Listener {
    final StickerActivity activity;

    StickerCallback(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.hideControls();
    }
}
