/*
 * Adapter for a grid of typeface samples. Each cell is a centred TextView showing the same sample
 * text in the list's typeface at that position.
 */
package editor.text.sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Grid cells showing "Abc" in each typeface. */
public class FontListAdapter extends BaseAdapter {
    final Context context;
    final ArrayList<Typeface> fonts;

    public FontListAdapter(Context context, ArrayList<Typeface> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only TextView cells are recycled. Every property is set again below, so a reused cell
        // keeps nothing of its earlier font.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        // A plain float here is read in scaled pixels, so the sample follows the user's text size
        // setting.
        view.setTextSize(20);
        view.setText("Abc");
        view.setTypeface(fonts.get(position));
        return view;
    }
}
