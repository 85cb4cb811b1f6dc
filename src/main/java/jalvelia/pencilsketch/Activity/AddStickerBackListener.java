/*
 * Click handler that closes the sticker-picking screen by finishing the AddStickerActivity it was
 * given.
 */
package jalvelia.pencilsketch.Activity;

import android.view.View;

class AddStickerBackListener implements View.OnClickListener {
    final AddStickerActivity activity;

    AddStickerBackListener(AddStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
