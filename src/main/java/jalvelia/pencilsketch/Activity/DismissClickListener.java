package jalvelia.pencilsketch.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only dismisses the dialog it was built with; the dialog is fixed at
 * construction, so each instance serves a single dialog.
 */
class DismissClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    DismissClickListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
