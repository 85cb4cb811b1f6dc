/*
 * Stand-in for the colour picker library (lib.colors.picker): the library is not served by the
 * package registry, so this keeps the small part the app uses.
 */
package lib.colors.picker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

import lib.colors.picker.ColorChangeListener;
import lib.colors.picker.ColorPickerView;

/**
 * Builds an AlertDialog holding a colour wheel and, when asked, an EditText showing the
 * selected colour as #AARRGGBB.
 */
public class ColorPickerDialogBuilder {
    final AlertDialog.Builder builder;
    final ColorPickerView pickerView;
    ColorPickerView.WHEEL_TYPE wheelType = ColorPickerView.WHEEL_TYPE.FLOWER;
    int density;
    boolean showColorEdit;
    int colorEditTextColor = Color.BLACK;

    ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        pickerView.setInitialColor(color);
        return this;
    }

    /** Kept only: the stand-in draws one wheel. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        return this;
    }

    /** Kept only: the stand-in's wheel is continuous. */
    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(ColorChangeListener listener) {
        pickerView.addOnColorChangedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickListener listener) {
        // In this stub allColors always holds just the one selected colour, unlike the library,
        // which passes the colours of all its colour slots.
        builder.setPositiveButton(text, (dialog, which) -> listener.onColorPicked(dialog,
                pickerView.getSelectedColor(), new Integer[] {pickerView.getSelectedColor()}));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text,
            DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showColorEdit) {
        this.showColorEdit = showColorEdit;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEditTextColor = color;
        return this;
    }

    public AlertDialog build() {
        Context context = builder.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(pickerView);
        if (showColorEdit) {
            EditText edit = new EditText(context);
            edit.setTextColor(colorEditTextColor);
            edit.setText(hex(pickerView.getSelectedColor()));
            pickerView.addOnColorChangedListener(color -> edit.setText(hex(color)));
            layout.addView(edit);
        }
        builder.setView(layout);
        return builder.create();
    }

    static String hex(int color) {
        return String.format("#%08X", color);
    }
}
