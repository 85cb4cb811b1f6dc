package jalvelia.pencilsketch.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/** A FrameLayout whose children show only where its mask drawable is opaque. */
public class MaskableFrameLayout extends FrameLayout {
    private static final String TAG = "MaskableFrameLayout";

    /** The drawable the mask bitmap is built from */
    Drawable maskSource;
    /** The mask at the view's size, or null to draw the children unmasked */
    Bitmap mask;
    final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public MaskableFrameLayout(Context context) {
        this(context, null);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps the children's pixels only where the mask has alpha, scaled by that alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        setWillNotDraw(false);
    }

    /** Uses the given drawable as the mask, now if the view has a size, else after its next layout. */
    public void setMask(int drawableResId) {
        // The drawable is kept so the mask can be built later, once the view has a size.
        maskSource = ContextCompat.getDrawable(getContext(), drawableResId);
        if (getWidth() > 0 && getHeight() > 0) {
            applyMask(buildMask(maskSource));
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListenerRemover(this, getViewTreeObserver()));
        }
    }

    /** Draws the drawable into a bitmap of the view's size; null if the view has no size yet. */
    Bitmap buildMask(Drawable drawable) {
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        // ARGB_8888 keeps the alpha channel that the DST_IN paint reads.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    void applyMask(Bitmap bitmap) {
        mask = bitmap;
        invalidate();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mask == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // An offscreen layer makes DST_IN cut only this view's children, not whatever is already
        // drawn behind the view.
        int saved = canvas.saveLayer(new RectF(0, 0, getWidth(), getHeight()), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // The mask is stretched over the whole view.
        canvas.drawBitmap(mask, null, new Rect(0, 0, getWidth(), getHeight()), maskPaint);
        canvas.restoreToCount(saved);
    }

    void log(String message) {
        Log.d(TAG, message);
    }
}
