/*
 * Dialog-button handler that leaves BlendSketchActivity and starts MainActivity as the root of a
 * new task.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class BlendExitListener implements SweetAlertDialog.OnSweetClickListener {
    final BlendSketchActivity activity;

    BlendExitListener(BlendSketchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK combined with CLEAR_TASK drops every activity already in the task, so Back from
        // the main screen cannot return to the editing screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
