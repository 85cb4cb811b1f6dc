/*
 * Click handler for the sticker views in StickerActivity. It casts the clicked view, so on any
 * view that is not a StickerImageView it fails with ClassCastException.
 */
package jalvelia.pencilsketch.Activity;

import android.view.View;

import stickers.library.view.StickerImageView;

class StickerControlsListener implements View.OnClickListener {
    final StickerActivity activity;

    StickerControlsListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the controls again on the tapped sticker.
        ((StickerImageView) v).setControlItemsHidden(false);
    }
}
