/*
 * Routes clicks on the crop screen's buttons by view id: back closes the screen, done crops and
 * opens the editor, and the two rotate buttons turn the image held in cropView.
 */
package jalvelia.pencilsketch.Activity;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

import jalvelia.pencilsketch.R;

class CropClickListener implements View.OnClickListener {
    final CropActivity activity;

    CropClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Iv_back_crop:
                this.activity.finish();
                return;
            case R.id.buttonDone:
                // cropAndOpenEditor runs before finish(), while the activity still holds cropView
                // and its image.
                this.activity.cropAndOpenEditor();
                this.activity.finish();
                return;
            case R.id.buttonRotateLeft:
                // ROTATE_M90D turns by minus 90 degrees and ROTATE_90D by plus 90.
                this.activity.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                return;
            case R.id.buttonRotateRight:
                this.activity.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
    }
}
