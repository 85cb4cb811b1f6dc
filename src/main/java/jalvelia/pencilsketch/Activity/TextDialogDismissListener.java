/*
 * Closes the AlertDialog given at construction when one of its buttons is clicked; which button
 * was pressed makes no difference.
 */
package jalvelia.pencilsketch.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

class TextDialogDismissListener implements DialogInterface.OnClickListener {
    final AlertDialog dialog;
    final TextActivity activity;

    TextDialogDismissListener(TextActivity textActivity, AlertDialog alertDialog) {
        this.activity = textActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored dialog is dismissed, not the DialogInterface passed to this callback.
        this.dialog.dismiss();
    }
}
