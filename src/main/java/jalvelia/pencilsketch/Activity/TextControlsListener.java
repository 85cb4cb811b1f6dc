package jalvelia.pencilsketch.Activity;

import android.view.View;

class TextControlsListener implements View.OnClickListener {
    final TextActivity activity;

    TextControlsListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the controls again on textSticker, which must be non-null at click time.
        activity.textSticker.setControlItemsHidden(false);
    }
}
