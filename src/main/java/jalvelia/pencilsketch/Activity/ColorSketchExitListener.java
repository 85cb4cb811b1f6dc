package jalvelia.pencilsketch.Activity;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm handler for leaving color sketch: ends this screen and restarts at MainActivity.
 */
class ColorSketchExitListener implements SweetAlertDialog.OnSweetClickListener {
    final ColorSketchActivity activity;

    ColorSketchExitListener(ColorSketchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // finish() only schedules the close, so starting the next activity after it still works.
        this.activity.finish();
        Intent mIntent = new Intent(this.activity, MainActivity.class);
        // NEW_TASK | CLEAR_TASK
        mIntent.setFlags(268468224);
        this.activity.startActivity(mIntent);
    }
}
