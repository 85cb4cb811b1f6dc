/*
 * Dialog-button handler that only cancels the dialog it was clicked in, leaving SketchArtActivity
 * open and unchanged.
 */
package jalvelia.pencilsketch.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final SketchArtActivity activity;

    CancelDialogListener(SketchArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.cancel();
    }
}
