package jalvelia.pencilsketch.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * Rate button of the exit dialog: opens the store page, then closes the dialog.
 */
class MainExitClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    MainExitClickListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes only after rateApp returns.
        this.activity.rateApp();
        this.dialog.dismiss();
    }
}
