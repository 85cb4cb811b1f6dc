/*
 * Dialog-button handler for TextActivity whose onClick adds nothing to what the dialog itself does
 * on a button press.
 */
package jalvelia.pencilsketch.Activity;

import android.content.DialogInterface;

class TextDialogListener implements DialogInterface.OnClickListener {
    final TextActivity activity;

    TextDialogListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
