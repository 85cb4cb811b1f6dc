/*
 * Confirms leaving the color sketch screen: the click finishes this activity and starts
 * MainActivity in a fresh task.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ColorSketchExitListener implements SweetAlertDialog.OnSweetClickListener {
    final ColorSketchActivity activity;

    ColorSketchExitListener(ColorSketchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        this.activity.finish();
        Intent mIntent = new Intent(this.activity, MainActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair removes every activity of
        // the existing task before MainActivity starts, so Back cannot return to the sketch.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(mIntent);
    }
}
