/*
 * Handles a tap in the shape list. It highlights the tapped item and records its position in the
 * static ShapeListActivity.selectedShape. It then sets the current mode to shape sketch and asks
 * the activity to pick an image.
 */
package jalvelia.pencilsketch.Activity;

import android.view.View;
import android.widget.AdapterView;

import jalvelia.pencilsketch.View.SketchResources;

class ShapeListItemClickListener implements AdapterView.OnItemClickListener
{
    final ShapeListActivity activity;

    ShapeListItemClickListener(ShapeListActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        activity.shapeAdapter.setSelectedPosition(position);
        activity.shapeAdapter.notifyDataSetChanged();
        ShapeListActivity.selectedShape = position;
        SketchResources.currentName = SketchResources.shapeSketchName;
        activity.pickImage();
    }
}
