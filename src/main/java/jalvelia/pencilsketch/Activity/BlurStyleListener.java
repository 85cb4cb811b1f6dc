/*
 * Maps the checked button of a blur-style radio group to a mask filter on TextActivity's static
 * textPreview. The none option clears the filter, and each other option passes one
 * BlurMaskFilter.Blur style to the activity's applyBlur.
 */
package jalvelia.pencilsketch.Activity;

import android.graphics.BlurMaskFilter;
import android.view.View;
import android.widget.RadioGroup;

import jalvelia.pencilsketch.R;

class BlurStyleListener implements RadioGroup.OnCheckedChangeListener {
    final TextActivity activity;

    BlurStyleListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each test compares checkedId against a different id, so one change runs at most one
        // branch; any id not listed here leaves the preview as it was.
        if (checkedId == R.id.rb_none) {
            // Mask filters need software rendering.
            TextActivity.textPreview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            TextActivity.textPreview.getPaint().setMaskFilter(null);
        }
        if (checkedId == R.id.rb_inner) {
            this.activity.applyBlur(TextActivity.textPreview, BlurMaskFilter.Blur.INNER);
        }
        if (checkedId == R.id.rb_normal) {
            this.activity.applyBlur(TextActivity.textPreview, BlurMaskFilter.Blur.NORMAL);
        }
        if (checkedId == R.id.rb_outer) {
            this.activity.applyBlur(TextActivity.textPreview, BlurMaskFilter.Blur.OUTER);
        }
        if (checkedId == R.id.rb_solid) {
            this.activity.applyBlur(TextActivity.textPreview, BlurMaskFilter.Blur.SOLID);
        }
    }
}
