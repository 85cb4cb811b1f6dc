package jalvelia.pencilsketch.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that finishes the given activity and then dismisses the dialog. The dismissal
 * still runs in the same call, because finish only asks for the activity to close.
 */
class ExitClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    ExitClickListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        this.dialog.dismiss();
    }
}
