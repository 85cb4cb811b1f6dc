/*
 * Confirms leaving the effect screen: it finishes this activity and starts ImageEditActivity as
 * the root of a new task, with the old task's activities cleared.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class EffactExitListener implements SweetAlertDialog.OnSweetClickListener {
    final EffactActivity activity;

    EffactExitListener(EffactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        this.activity.finish();
        Intent mIntent = new Intent(this.activity, ImageEditActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(mIntent);
    }
}
