/*
 * Click handler that gives TextActivity's textPreview a random gradient fill. It sizes a new
 * GradientTool to the preview's current width and height and picks a linear, radial or sweep
 * shader. It then restores the last entered text and installs the shader on the paint. The tool
 * and shader are stored back on the activity.
 */
package jalvelia.pencilsketch.Activity;

import android.graphics.Point;
import android.view.View;

import editor.text.sticker.GradientTool;

class TextShaderListener implements View.OnClickListener {
    final TextActivity activity;

    TextShaderListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The preview's measured size is saved on the activity and bounds the gradient, e.g. a
        // 300×80 preview gives a Point(300, 80).
        activity.positionX = TextActivity.textPreview.getWidth();
        activity.positionY = TextActivity.textPreview.getHeight();
        Point size = new Point(activity.positionX, activity.positionY);
        activity.gradientTool = new GradientTool(activity.hostContext, size);
        // pick one of three gradient styles at random
        int pos = activity.random.nextInt(3);
        if (pos == 0) {
            activity.gradientShader = activity.gradientTool.linearShader();
            TextActivity.textPreview.setText(activity.lastEnteredText);
        } else if (pos == 1) {
            activity.gradientShader = activity.gradientTool.radialShader();
            TextActivity.textPreview.setText(activity.lastEnteredText);
        } else {
            activity.gradientShader = activity.gradientTool.sweepShader();
            TextActivity.textPreview.setText(activity.lastEnteredText);
        }
        // The preview is switched to a software layer before the shader is set, and stays on it
        // afterwards.
        TextActivity.textPreview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TextActivity.textPreview.getPaint().setShader(activity.gradientShader);

    }
}
