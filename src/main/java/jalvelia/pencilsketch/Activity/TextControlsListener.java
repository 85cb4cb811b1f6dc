/*
 * Click handler for the text sticker views in TextActivity. It casts the clicked view, so on any
 * view that is not a StickerImageView it fails with ClassCastException.
 */
package jalvelia.pencilsketch.Activity;

import android.view.View;

import stickers.library.view.StickerImageView;

class TextControlsListener implements View.OnClickListener {
    final TextActivity activity;

    TextControlsListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the controls again on the tapped sticker.
        ((StickerImageView) v).setControlItemsHidden(false);
    }
}
