/*
 * Confirms leaving the frame sketch screen: the click finishes this activity and starts
 * MainActivity in a fresh task.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class FrameSketchExitListener implements SweetAlertDialog.OnSweetClickListener {
    final FrameSketchActivity activity;

    FrameSketchExitListener(FrameSketchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        this.activity.finish();
        Intent mIntent = new Intent(this.activity, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes the existing task's activities first, so Back cannot
        // return to the frame sketch.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(mIntent);
    }
}
