/*
 * Adapter that builds one TextView per effect, with the effect's name and, when a bitmap was
 * given, a 48dp square thumbnail of it above the text. The thumbnail is scaled once in the
 * constructor and reused for every row. A single selectedPosition decides which row gets the
 * highlight color.
 */
package sketch.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import common.ui.thumbnail.SelectableImageAdapter;
import sketch.app.model.EffectItem;

/** Lists the effects by name under a small thumbnail of the picture; the selected one is highlighted. */
public class EffectAdapter extends BaseAdapter {
    final Context context;
    /**
     * Kept by reference, so later changes to the list appear once the owner notifies the list.
     */
    final List<EffectItem> effects;
    /** Small copy of the picture shown above each name, or null */
    final Bitmap thumbnail;
    /**
     * Starts at 0, so the first effect is highlighted until a caller sets another position.
     */
    int selectedPosition;

    public EffectAdapter(Context context, List<EffectItem> effects, Bitmap bitmap) {
        this.context = context;
        this.effects = effects;
        // 48dp in pixels; for example, at a density of 2.0 this is 96.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        // Scaled to a square whatever the source's aspect ratio, so non-square pictures look
        // stretched.
        thumbnail = bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Does not notify observers; the caller must call notifyDataSetChanged for the highlight
        // to move.
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return effects.size();
    }

    @Override
    public Object getItem(int position) {
        return effects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are stable only while the list stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled view that is not a TextView is ignored and a new one is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(effects.get(position).getName());
        if (thumbnail != null) {
            // Every row gets a new BitmapDrawable, but all of them draw the same scaled bitmap.
            view.setCompoundDrawablesWithIntrinsicBounds(null,
                    new BitmapDrawable(context.getResources(), thumbnail), null, null);
        }
        // Rows are reused, so the background is set in both cases to clear an old highlight.
        view.setBackgroundColor(position == selectedPosition
                ? SelectableImageAdapter.SELECTED_COLOR : Color.TRANSPARENT);
        return view;
    }
}
