/*
 * Handles a dialog button press by cancelling the dialog passed into the callback, which leaves
 * the shape-sketch screen open underneath.
 */
package jalvelia.pencilsketch.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelDialogClickListener implements SweetAlertDialog.OnSweetClickListener
{
    final ShapeSketchActivity activity;

    CancelDialogClickListener(ShapeSketchActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(SweetAlertDialog dialog) {
        dialog.cancel();
    }
}
