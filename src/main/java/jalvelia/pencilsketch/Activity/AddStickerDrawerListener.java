/*
 * Click handler that slides open AddStickerActivity's drawer from the left edge, using the
 * drawerLayout field the activity exposes within the package.
 */
package jalvelia.pencilsketch.Activity;

import android.view.Gravity;
import android.view.View;

class AddStickerDrawerListener implements View.OnClickListener {
    final AddStickerActivity activity;

    AddStickerDrawerListener(AddStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
