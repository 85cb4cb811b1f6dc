/*
 * Handles a dialog button by finishing the shape-sketch screen and starting the main screen in a
 * new, cleared task, so Back cannot return to the screens that came before.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class GoHomeClickListener implements SweetAlertDialog.OnSweetClickListener
{
    final ShapeSketchActivity activity;

    GoHomeClickListener(ShapeSketchActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(SweetAlertDialog dialog) {
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
