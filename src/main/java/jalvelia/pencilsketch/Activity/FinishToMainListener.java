/*
 * Dialog-button handler that finishes SketchArtActivity and restarts MainActivity in a fresh task.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class FinishToMainListener implements SweetAlertDialog.OnSweetClickListener {
    final SketchArtActivity activity;

    FinishToMainListener(SketchArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        // The combined flags clear the whole existing task, so the main screen becomes the only
        // activity on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
