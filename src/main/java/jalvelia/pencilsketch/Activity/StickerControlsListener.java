package jalvelia.pencilsketch.Activity;

import android.view.View;

class StickerControlsListener implements View.OnClickListener {
    final StickerActivity activity;

    StickerControlsListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the controls again on currentSticker, which must be non-null at click time.
        activity.currentSticker.setControlItemsHidden(false);
    }
}
