/*
 * Confirms leaving the image edit screen: the click finishes this activity and starts MainActivity
 * as the root of a new task, with the old task's activities cleared.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ImageEditExitListener implements SweetAlertDialog.OnSweetClickListener {
    final ImageEditActivity activity;

    ImageEditExitListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        this.activity.finish();
        Intent mIntent = new Intent(this.activity, MainActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(mIntent);
    }
}
