/*
 * Handles a tap on a SweetAlertDialog button by cancelling that dialog, leaving the effect screen
 * open.
 */
package jalvelia.pencilsketch.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

class EffactCancelListener implements SweetAlertDialog.OnSweetClickListener {
    final EffactActivity activity;

    EffactCancelListener(EffactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.cancel();
    }
}
