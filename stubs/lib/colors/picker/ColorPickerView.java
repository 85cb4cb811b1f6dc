/*
 * Stand-in for the colour picker library (lib.colors.picker): the library is not served by the
 * package registry, so this keeps the small part the app uses.
 */
package lib.colors.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A square view drawing a hue/saturation wheel: hue from the angle (0 red at the right, growing
 * anticlockwise), saturation from the distance to the centre (white there). Touching it selects
 * the colour under the finger (points outside the wheel clamp to its rim), moves the marker and
 * tells the listeners.
 */
public class ColorPickerView extends View {
    /** Wheel looks; this stand-in draws the same wheel for both. */
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    final List<ColorChangeListener> listeners = new ArrayList<>();
    final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int selectedColor = Color.WHITE;
    Bitmap wheel;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void addOnColorChangedListener(ColorChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (250 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthSpec);
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(size, size);
    }

    float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - markerPaint.getStrokeWidth() * 2f;
    }

    /** The wheel colour at (x, y) in view coordinates. */
    int colorAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = getHeight() / 2f - y;
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        float sat = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
        return Color.HSVToColor(new float[] {hue < 0 ? hue + 360f : hue, sat, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        if (r <= 0) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        if (wheel == null || wheel.getWidth() != w || wheel.getHeight() != h) {
            int[] px = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (Math.hypot(x - w / 2f, y - h / 2f) <= r) {
                        px[y * w + x] = colorAt(x, y);
                    }
                }
            }
            wheel = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        }
        canvas.drawBitmap(wheel, 0, 0, null);
        float[] hsv = new float[3];
        Color.colorToHSV(selectedColor, hsv);
        double angle = Math.toRadians(hsv[0]);
        float mx = w / 2f + (float) (Math.cos(angle) * hsv[1] * r);
        float my = h / 2f - (float) (Math.sin(angle) * hsv[1] * r);
        markerPaint.setColor(hsv[2] > 0.5f && hsv[1] < 0.3f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(mx, my, markerPaint.getStrokeWidth() * 2f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (radius() <= 0 || (action != MotionEvent.ACTION_DOWN
                && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP)) {
            return super.onTouchEvent(event);
        }
        selectedColor = colorAt(event.getX(), event.getY());
        invalidate();
        for (ColorChangeListener listener : listeners) {
            listener.onColorChanged(selectedColor);
        }
        return true;
    }
}
