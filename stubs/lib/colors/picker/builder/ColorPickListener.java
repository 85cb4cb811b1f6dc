/*
 * Stand-in for the colour picker library (lib.colors.picker): the library is not served by the
 * package registry, so this keeps the small part the app uses.
 */
package lib.colors.picker.builder;

import android.content.DialogInterface;

/** Told the picked colour when the dialog's positive button is pressed. */
public interface ColorPickListener {
    void onColorPicked(DialogInterface dialog, int color, Integer[] allColors);
}
