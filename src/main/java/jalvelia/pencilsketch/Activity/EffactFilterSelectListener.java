/*
 * Applies the effect tapped in a list: the position picks a curve file from filterItems, which is
 * loaded into lookupFilter before the filter group is set on the GPU image view.
 */
package jalvelia.pencilsketch.Activity;

import android.view.View;
import android.widget.AdapterView;

class EffactFilterSelectListener implements AdapterView.OnItemClickListener {
    final EffactActivity activity;

    EffactFilterSelectListener(EffactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Tapping the item that is already selected does nothing, so the same curve file is not
        // read and applied again.
        if (this.activity.effectAdapter.getSelectedPosition() != position) {
            this.activity.effectAdapter.setSelectedPosition(position);
            this.activity.effectAdapter.notifyDataSetChanged();
            this.activity.selectedIndex = position;
            // For position 3 this reads the raw resource given by
            // filterItems.get(3).getResourceId().
            this.activity.lookupFilter.setFromCurveFileInputStream(this.activity.getResources().openRawResource(this.activity.filterItems.get(position).getResourceId()));
            this.activity.gpuImageView.setFilter(this.activity.filterGroup);
        }
    }
}
