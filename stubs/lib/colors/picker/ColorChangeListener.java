/*
 * Stand-in for the colour picker library (lib.colors.picker): the library is not served by the
 * package registry, so this keeps the small part the app uses.
 */
package lib.colors.picker;

/** Told each time the wheel's selected colour changes. */
public interface ColorChangeListener {
    void onColorChanged(int color);
}
