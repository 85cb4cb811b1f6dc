/*
 * Item-click handler that toggles stickers in and out of the static StickerStore.selectedStickers
 * list, capped at nine. Selection lives both in each item's own flag and in that list, and every
 * branch updates the two together. After each tap the count label and the grid are refreshed.
 */
package jalvelia.pencilsketch.Activity;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import sketch.core.sticker.StickerItem;
import sketch.core.sticker.StickerStore;
import jalvelia.pencilsketch.R;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
    final AddStickerActivity activity;

    StickerItemClickListener(AddStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The grid position indexes straight into StickerStore.allStickers, so the adapter must
        // list stickers in that same order.
        StickerItem sticker = StickerStore.allStickers.get(position);
        if (sticker.isSelected()) {
            sticker.setSelected(false);
            StickerStore.selectedStickers.remove(sticker);
        } else {
            // Deselecting is always allowed. With nine already chosen, tapping an unselected
            // sticker only shows a snackbar, and the label stays at 9/9.
            if (StickerStore.selectedStickers.size() == 9) {
                Snackbar snackbar = Snackbar.make(activity.rootLayout, "Can't select more then 9 stickers", Snackbar.LENGTH_SHORT);
                View snackbarView = snackbar.getView();
                // snackbar_text is the Snackbar's own message view, restyled here with the accent
                // colour and 16sp text.
                TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                textView.setTextSize(16);
                snackbar.show();
            } else {
                sticker.setSelected(true);
                StickerStore.selectedStickers.add(sticker);
            }
        }
        activity.selectedCountText.setText(StickerStore.selectedStickers.size() + "/9 Stickers Selected");
        activity.stickerAdapter.notifyDataSetChanged();
    }
}
