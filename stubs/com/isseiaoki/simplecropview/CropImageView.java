/*
 * Stand-in for SimpleCropView (com.isseiaoki.simplecropview): the library is not served by the
 * package registry, so this keeps the small part the app uses.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an image that can be turned by quarter turns, with the largest centred square outlined;
 * getCroppedBitmap() returns that square at full resolution. The original bitmap is kept.
 */
public class CropImageView extends ImageView {
    /** Crop frame shapes; only the square one is used. */
    public enum CropMode { SQUARE }

    /** Quarter turns, clockwise and anticlockwise. */
    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    CropMode cropMode = CropMode.SQUARE;
    Bitmap original;
    Bitmap rotated;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    /**
     * Only stored: the frame stays a fixed centred square, unlike the movable frame in
     * SimpleCropView.
     */
    public void setCropMode(CropMode cropMode) {
        this.cropMode = cropMode;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap;
        rotated = bitmap;
        super.setImageBitmap(bitmap);
    }

    /**
     * Turns the image a quarter turn at full resolution. The pixels are moved by hand rather
     * than with a Matrix, which Robolectric's legacy bitmaps ignore.
     */
    public void rotateImage(RotateDegrees rotateDegrees) {
        if (rotated == null) {
            return;
        }
        int w = rotated.getWidth();
        int h = rotated.getHeight();
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        rotated.getPixels(src, 0, w, 0, 0, w, h);
        boolean clockwise = rotateDegrees == RotateDegrees.ROTATE_90D;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int nx = clockwise ? h - 1 - y : y;
                int ny = clockwise ? x : w - 1 - x;
                dst[ny * h + nx] = src[y * w + x];
            }
        }
        rotated = Bitmap.createBitmap(dst, h, w, Bitmap.Config.ARGB_8888);
        super.setImageBitmap(rotated);
    }

    /** The largest centred square of the (rotated) image, or null without an image. */
    public Bitmap getCroppedBitmap() {
        if (rotated == null) {
            return null;
        }
        int w = rotated.getWidth();
        int h = rotated.getHeight();
        int side = Math.min(w, h);
        int[] px = new int[side * side];
        rotated.getPixels(px, 0, side, (w - side) / 2, (h - side) / 2, side, side);
        return Bitmap.createBitmap(px, side, side, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rotated == null) {
            return;
        }
        RectF shown = new RectF(0, 0, rotated.getWidth(), rotated.getHeight());
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        float half = Math.min(shown.width(), shown.height()) / 2f;
        canvas.drawRect(shown.centerX() - half, shown.centerY() - half, shown.centerX() + half,
                shown.centerY() + half, framePaint);
    }
}
