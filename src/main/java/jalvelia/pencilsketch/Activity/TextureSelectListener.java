/*
 * Selects a texture from the list: the tapped position's TextureItem supplies a drawable id, which
 * is stored in textureResId before applyTexture() is called.
 */
package jalvelia.pencilsketch.Activity;

import android.view.View;
import android.widget.AdapterView;

import sketch.core.texture.TextureItem;

class TextureSelectListener implements AdapterView.OnItemClickListener {
    final TextureActivity activity;

    TextureSelectListener(TextureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.textureAdapter.setSelectedPosition(position);
        this.activity.textureAdapter.notifyDataSetChanged();
        // The list item is cast to TextureItem; position 2 stores
        // textureItems.get(2).getDrawableId().
        this.activity.textureResId = ((TextureItem) this.activity.textureItems.get(position)).getDrawableId();
        this.activity.applyTexture();
    }
}
