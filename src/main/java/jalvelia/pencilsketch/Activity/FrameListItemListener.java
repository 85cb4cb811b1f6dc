/*
 * Records the frame tapped in the frame list, highlights it, and then starts picking an image.
 */
package jalvelia.pencilsketch.Activity;

import android.view.View;
import android.widget.AdapterView;

import jalvelia.pencilsketch.View.SketchResources;

class FrameListItemListener implements AdapterView.OnItemClickListener {
    final FrameListActivity activity;

    FrameListItemListener(FrameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.frameAdapter.setSelectedPosition(position);
        this.activity.frameAdapter.notifyDataSetChanged();
        // selectedFrame and SketchResources.currentName are static and are set before pickImage(),
        // so code reached after the pick can read which frame and name were chosen.
        FrameListActivity.selectedFrame = position;
        SketchResources.currentName = SketchResources.shapeFrameName;
        this.activity.pickImage();
    }
}
