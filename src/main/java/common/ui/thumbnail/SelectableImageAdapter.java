/*
 * Base adapter for grids of drawable images in which one position is highlighted. Subclasses map a
 * position to a drawable through imageAt. getView shows that drawable in a padded ImageView and
 * paints the background SELECTED_COLOR when the position equals selectedPosition, or transparent
 * otherwise.
 */
package common.ui.thumbnail;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/** Base of the image thumbnail adapters: each item is an ImageView, the selected one on a coloured background. */
public abstract class SelectableImageAdapter extends BaseAdapter {
    /** Background of the selected item */
    public static final int SELECTED_COLOR = 0xFFFF9800;

    final Context context;
    final List<?> items;
    /**
     * Starts at 0, so the first item is highlighted until another position is set; the value is
     * not checked against the item count.
     */
    int selectedPosition;

    protected SelectableImageAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    /** The drawable resource shown for the item at the position */
    protected abstract int imageAt(int position);

    protected boolean isSelected(int position) {
        return position == selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the value; the highlight changes once the grid rebinds its views, since the
     * background is set solely in getView.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setAdjustViewBounds(true);
        view.setImageResource(imageAt(position));
        // A background colour is set in both cases, so a recycled view never keeps an earlier
        // highlight.
        view.setBackgroundColor(isSelected(position) ? SELECTED_COLOR : Color.TRANSPARENT);
        return view;
    }
}
