/*
 * Switches the frame shown on the frame sketch screen when a frame in the list is tapped,
 * highlighting it and loading it through loadFrame.
 */
package jalvelia.pencilsketch.Activity;

import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;

class FrameSketchItemListener implements AdapterView.OnItemClickListener {
    final FrameSketchActivity activity;

    FrameSketchItemListener(FrameSketchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.frameAdapter.setSelectedPosition(position);
        this.activity.frameAdapter.notifyDataSetChanged();
        // An IOException from loadFrame is only printed, so the highlight moves to the tapped
        // frame even if that frame fails to load.
        try {
            this.activity.loadFrame(position);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
