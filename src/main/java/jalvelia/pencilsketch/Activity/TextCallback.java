/*
 * Sticker-view listener that hides TextActivity's sticker controls each time the sticker view
 * reports an action.
 */
package jalvelia.pencilsketch.Activity;

import stickers.library.view.StickerView;

class TextCallback implements StickerView.Listener {
    final TextActivity activity;

    TextCallback(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.hideStickerControls();
    }
}
