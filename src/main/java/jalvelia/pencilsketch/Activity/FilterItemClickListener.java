/*
 * Reacts to a tap in the shape screen's list. It marks that position as selected in the activity's
 * adapter and redraws the list. It then asks the activity to apply the shape at the same position,
 * and only prints an IOException from that step.
 */
package jalvelia.pencilsketch.Activity;

import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;

class FilterItemClickListener implements AdapterView.OnItemClickListener
{
    final ShapeSketchActivity activity;

    FilterItemClickListener(ShapeSketchActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        activity.shapeAdapter.setSelectedPosition(position);
        activity.shapeAdapter.notifyDataSetChanged();
        try {
            activity.applyShape(position);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
