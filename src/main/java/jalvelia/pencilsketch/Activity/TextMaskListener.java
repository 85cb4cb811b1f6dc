/*
 * Radio-group handler that switches the mask filter on TextActivity's static textPreview paint
 * between none, emboss and deboss. Any other checked id leaves the current filter unchanged.
 */
package jalvelia.pencilsketch.Activity;

import android.graphics.EmbossMaskFilter;
import android.widget.RadioGroup;

import jalvelia.pencilsketch.R;

class TextMaskListener implements RadioGroup.OnCheckedChangeListener {
    final TextActivity activity;

    TextMaskListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_normal) {
            TextActivity.textPreview.getPaint().setMaskFilter(null);
        } else if (checkedId == R.id.rb_emboss) {
            // EmbossMaskFilter takes a light direction, ambient level, specular value and blur
            // radius: here (1, 5, 1), 0.8, 8 and 7.
            float[] direct = new float[]{1f, 5f, 1f};
            EmbossMaskFilter emboss = new EmbossMaskFilter(direct, 0.8f, 8, 7);
            TextActivity.textPreview.getPaint().setMaskFilter(emboss);
        } else if (checkedId == R.id.rb_deboss) {
            // Deboss changes only the light direction, to (0, -1, 0.5), and the specular value, to
            // 13; the ambient level and blur stay as in emboss.
            float[] direct = new float[]{0f, -1f, .5f};
            EmbossMaskFilter emboss = new EmbossMaskFilter(direct, 0.8f, 13, 7);
            TextActivity.textPreview.getPaint().setMaskFilter(emboss);
        }
    }
}
