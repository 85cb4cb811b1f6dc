/*
 * Handles a tap on a SweetAlertDialog button by cancelling that dialog, so the color sketch
 * activity stays open as it was.
 */
package jalvelia.pencilsketch.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ColorSketchCancelListener implements SweetAlertDialog.OnSweetClickListener {
    final ColorSketchActivity activity;

    ColorSketchCancelListener(ColorSketchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.cancel();
    }
}
