/*
 * Item-click handler for BlandActivity's texture strip. It moves the adapter's highlight to the
 * tapped position and reveals the adjustment panel. It then decodes that item's drawable into the
 * activity's textureBitmap and asks the activity to reapply the texture. All state passes through
 * the activity's package-visible fields.
 */
package jalvelia.pencilsketch.Activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import sketch.core.texture.TextureItem;

class BlandItemClickListener implements AdapterView.OnItemClickListener {
    final BlandActivity activity;

    BlandItemClickListener(BlandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Animation slideIn = new TranslateAnimation(0, 0, 200, 0);
        activity.textureAdapter.setSelectedPosition(position);
        activity.textureAdapter.notifyDataSetChanged();
        activity.adjustLayout.setVisibility(View.VISIBLE);
        slideIn.setDuration(500);
        slideIn.setFillAfter(true);
        // textureResId and textureBitmap must both be set before applyTexture runs, because the
        // activity reads them there.
        activity.textureResId = ((TextureItem) activity.textureItems.get(position)).getDrawableId();
        activity.textureBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.textureResId);
        activity.applyTexture();
    }
}
