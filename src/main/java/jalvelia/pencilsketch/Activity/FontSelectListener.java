/*
 * Applies the font tapped in the font grid to TextActivity's static text preview, then hides the
 * grid with a slide-down animation. The tapped position picks one of thirty-two FontFactory
 * creator methods through an if-else chain, each called with the application context. Only the
 * preview's typeface changes here, and the activity's fontGrid is the one view this listener
 * hides. Every tap hides the grid, whether or not a font matched.
 */
package jalvelia.pencilsketch.Activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import editor.text.sticker.FontFactory;
import jalvelia.pencilsketch.R;

/**
 * Holds the TextActivity whose fontGrid it hides; the preview it styles is reached through the
 * static TextActivity.textPreview rather than through this reference.
 */
class FontSelectListener implements AdapterView.OnItemClickListener {
    final TextActivity activity;

    FontSelectListener(TextActivity activity) {
        this.activity = activity;
    }

    /**
     * Grid positions must stay in step with the FontFactory getters: position N uses createFont(N+1),
     * so reordering the grid's items or adding cells means editing this chain.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only positions 0 through 31 set a typeface; a larger or negative position skips the
        // whole chain and falls through to the animation with the preview unchanged. For the tenth
        // cell, position 9, the branch calls createFont10.
        if (position == 0) {
            // Each creator gets the application context, the same context used below to load the
            // animation.
            TextActivity.textPreview.setTypeface(FontFactory.createFont1(this.activity.getApplicationContext()));
        } else if (position == 1) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont2(this.activity.getApplicationContext()));
        } else if (position == 2) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont3(this.activity.getApplicationContext()));
        } else if (position == 3) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont4(this.activity.getApplicationContext()));
        } else if (position == 4) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont5(this.activity.getApplicationContext()));
        } else if (position == 5) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont6(this.activity.getApplicationContext()));
        } else if (position == 6) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont7(this.activity.getApplicationContext()));
        } else if (position == 7) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont8(this.activity.getApplicationContext()));
        } else if (position == 8) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont9(this.activity.getApplicationContext()));
        } else if (position == 9) {
            // The chain is tested top to bottom, so a tap at position 30 passes thirty failed
            // comparisons before createFont31 is called.
            TextActivity.textPreview.setTypeface(FontFactory.createFont10(this.activity.getApplicationContext()));
        } else if (position == 10) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont11(this.activity.getApplicationContext()));
        } else if (position == 11) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont12(this.activity.getApplicationContext()));
        } else if (position == 12) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont13(this.activity.getApplicationContext()));
        } else if (position == 13) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont14(this.activity.getApplicationContext()));
        } else if (position == 14) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont15(this.activity.getApplicationContext()));
        } else if (position == 15) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont16(this.activity.getApplicationContext()));
        } else if (position == 16) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont17(this.activity.getApplicationContext()));
        } else if (position == 17) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont18(this.activity.getApplicationContext()));
        } else if (position == 18) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont19(this.activity.getApplicationContext()));
        } else if (position == 19) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont20(this.activity.getApplicationContext()));
        } else if (position == 20) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont21(this.activity.getApplicationContext()));
        } else if (position == 21) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont22(this.activity.getApplicationContext()));
        } else if (position == 22) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont23(this.activity.getApplicationContext()));
        } else if (position == 23) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont24(this.activity.getApplicationContext()));
        } else if (position == 24) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont25(this.activity.getApplicationContext()));
        } else if (position == 25) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont26(this.activity.getApplicationContext()));
        } else if (position == 26) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont27(this.activity.getApplicationContext()));
        } else if (position == 27) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont28(this.activity.getApplicationContext()));
        } else if (position == 28) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont29(this.activity.getApplicationContext()));
        } else if (position == 29) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont30(this.activity.getApplicationContext()));
        } else if (position == 30) {
            TextActivity.textPreview.setTypeface(FontFactory.createFont31(this.activity.getApplicationContext()));
        } else if (position == 31) {
            // Position 31 is the last mapped cell; a grid with a thirty-third font would need
            // another branch here.
            TextActivity.textPreview.setTypeface(FontFactory.createFont32(this.activity.getApplicationContext()));
        }
        // The slide_down animation is loaded afresh on each tap and started on the grid before its
        // visibility changes, so it is set while the grid is still visible.
        this.activity.fontGrid.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.slide_down));
        // The hidden grid also gives up its layout space.
        this.activity.fontGrid.setVisibility(View.GONE);
    }
}
