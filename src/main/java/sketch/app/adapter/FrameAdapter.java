package sketch.app.adapter;

import android.content.Context;

import java.util.ArrayList;

import common.ui.thumbnail.SelectableImageAdapter;
import jalvelia.pencilsketch.View.SketchTemplate;

/** Shows the preview image of each frame template, the selected one highlighted. */
public class FrameAdapter extends SelectableImageAdapter {

    public FrameAdapter(Context context, ArrayList<SketchTemplate> templates) {
        super(context, templates);
    }

    @Override
    protected int imageAt(int position) {
        // Every item must be a SketchTemplate, or the cast throws ClassCastException.
        return ((SketchTemplate) getItem(position)).getPreviewId();
    }
}
