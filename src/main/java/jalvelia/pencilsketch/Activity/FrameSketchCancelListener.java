/*
 * Handles a tap on a SweetAlertDialog button by cancelling that dialog, so the frame sketch
 * activity stays open.
 */
package jalvelia.pencilsketch.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

class FrameSketchCancelListener implements SweetAlertDialog.OnSweetClickListener {
    final FrameSketchActivity activity;

    FrameSketchCancelListener(FrameSketchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.cancel();
    }
}
