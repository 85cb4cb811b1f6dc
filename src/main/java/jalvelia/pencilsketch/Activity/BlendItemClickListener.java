/*
 * Item-click handler for BlendSketchActivity's preview strip. It moves the adapter's highlight to
 * the tapped position and decodes that item's drawable into the activity's sourceBitmap. It then
 * reruns applyBlend with the blend mode held in the static currentBlend, so the new image is
 * blended the same way as the previous one.
 */
package jalvelia.pencilsketch.Activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import sketch.core.texture.TextureItem;

class BlendItemClickListener implements AdapterView.OnItemClickListener {
    final BlendSketchActivity activity;

    BlendItemClickListener(BlendSketchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Animation slideIn = new TranslateAnimation(0, 0, 200, 0);
        activity.blendAdapter.setSelectedPosition(position);
        activity.blendAdapter.notifyDataSetChanged();
        slideIn.setDuration(500);
        slideIn.setFillAfter(true);
        activity.selectedTextureId = ((TextureItem) activity.previewItems.get(position)).getDrawableId();
        // This replaces the activity's sourceBitmap before applyBlend is called, so the blend
        // works on the newly chosen drawable.
        activity.sourceBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.selectedTextureId);
        activity.applyBlend(BlendSketchActivity.currentBlend);

    }
}
