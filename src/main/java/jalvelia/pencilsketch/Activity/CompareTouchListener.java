/*
 * Toggles an activity's compare image while a button is held. There is one constructor per editing
 * screen, and each picks that screen's compare view. The touch handler shows the view on press and
 * hides it on release or cancel.
 */
package jalvelia.pencilsketch.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the screen's compare image while the compare button is pressed and hides it on release.
 */
class CompareTouchListener implements View.OnTouchListener {
    /**
     * Captured once at construction, so the activity's field must already hold the view when the
     * listener is built.
     */
    final ImageView compareImage;

    CompareTouchListener(ColorSketchActivity activity) {
        this.compareImage = activity.compareImage;
    }

    CompareTouchListener(BlendSketchActivity activity) {
        this.compareImage = activity.compareImageView;
    }

    CompareTouchListener(TextureActivity activity) {
        this.compareImage = activity.compareImage;
    }

    CompareTouchListener(NatureActivity activity) {
        this.compareImage = activity.compareImageView;
    }

    CompareTouchListener(VignetteActivity activity) {
        this.compareImage = activity.compareImage;
    }

    CompareTouchListener(BlandActivity activity) {
        this.compareImage = activity.compareImage;
    }

    CompareTouchListener(EffactActivity activity) {
        this.compareImage = activity.compareImage;
    }

    CompareTouchListener(TextActivity activity) {
        this.compareImage = activity.compareImage;
    }

    CompareTouchListener(StickerActivity activity) {
        this.compareImage = activity.compareImageView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns true for every action. Consuming ACTION_DOWN is what makes the view deliver the
        // later UP or CANCEL, and moves in between change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.compareImage.setVisibility(View.VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.compareImage.setVisibility(View.GONE);
                return true;
            default:
                return true;
        }
    }
}
