/*
 * Handles a tap on a SweetAlertDialog button by cancelling that dialog, so the blend sketch
 * activity stays open and unchanged.
 */
package jalvelia.pencilsketch.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

class BlendSketchCancelListener implements SweetAlertDialog.OnSweetClickListener {
    final BlendSketchActivity activity;

    BlendSketchCancelListener(BlendSketchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.cancel();
    }
}
