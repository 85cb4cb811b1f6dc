/*
 * Handles a tap in the creations grid. It stores the tapped position in MyCreation's static
 * selectedPosition and opens a dialog that shows that file decoded at full size.
 */
package jalvelia.pencilsketch.Activity;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Tapping a saved creation records its position and shows that image in a dialog.
 */
class CreationPreviewClickListener implements AdapterView.OnItemClickListener {
    final MyCreation activity;

    CreationPreviewClickListener(MyCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MyCreation.selectedPosition = position;
        ImageView preview = new ImageView(this.activity);
        // Reads the path at the same position in MyCreation.imagePaths, so that list must match
        // the grid's order.
        preview.setImageBitmap(BitmapFactory.decodeFile(MyCreation.imagePaths.get(position)));
        Dialog dialog = new Dialog(this.activity);
        dialog.setContentView(preview);
        dialog.show();
    }
}
