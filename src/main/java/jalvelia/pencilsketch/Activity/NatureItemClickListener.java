/*
 * Handles a tap in the nature texture list by moving the adapter highlight, storing the tapped
 * item's drawable id on NatureActivity and then asking that activity to filter again.
 */
package jalvelia.pencilsketch.Activity;

import android.view.View;
import android.widget.AdapterView;

import sketch.core.texture.TextureItem;

/**
 * Selecting a nature texture highlights its cell, records its drawable id and reapplies the filter.
 */
class NatureItemClickListener implements AdapterView.OnItemClickListener {
    final NatureActivity activity;

    NatureItemClickListener(NatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.filterAdapter.setSelectedPosition(position);
        this.activity.filterAdapter.notifyDataSetChanged();
        // Set before applyFilter runs, so that call reads the new id.
        this.activity.selectedFilter = ((TextureItem) this.activity.filterItems.get(position)).getDrawableId();
        this.activity.applyFilter();
    }
}
