package stickers.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A sticker placed over a picture: its content (getMainView) inside a border, with a delete
 * handle at the top-right corner. One finger drags it; a tap without a drag is a click.
 */
public abstract class StickerView extends FrameLayout {

    /** Told when a sticker is touched, so the host can hide the controls of the other stickers */
    public interface Listener {
        void onAction();
    }

    static final int BORDER_COLOR = 0xFF2196F3;

    final Listener listener;
    final View mainView;
    final TextView deleteHandle;
    final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean controlsHidden;
    final int touchSlop;
    float downX;
    float downY;
    float startX;
    float startY;
    boolean moved;

    public StickerView(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        // touchSlop is the distance in pixels a finger may travel before a touch counts as a drag
        // instead of a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        int handleSize = (int) (24 * density);
        // Wraps its content even when the host adds it without layout params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half-handle margins on every side put the content's top-right corner at the centre of
        // the handle. For example, at density 2 the handle is 48 px and each margin is 24 px.
        contentParams.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        mainView = getMainView();
        addView(mainView, contentParams);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(BORDER_COLOR);

        deleteHandle = new TextView(context);
        deleteHandle.setText("\u00d7");
        deleteHandle.setTextColor(Color.WHITE);
        deleteHandle.setTextSize(18);
        deleteHandle.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.RED);
        deleteHandle.setBackground(circle);
        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A sticker that is not attached to a ViewGroup ignores the delete tap.
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(StickerView.this);
                }
            }
        });
        addView(deleteHandle, new LayoutParams(handleSize, handleSize, Gravity.TOP | Gravity.END));
    }

    /** The content of the sticker; called once from the constructor, before subclass fields are initialised. */
    protected abstract View getMainView();

    /** Hides or shows the border and the delete handle. */
    public void setControlItemsHidden(boolean hidden) {
        controlsHidden = hidden;
        // GONE also stops the hidden handle from taking taps.
        deleteHandle.setVisibility(hidden ? View.GONE : View.VISIBLE);
        // The border is painted in dispatchDraw rather than by a child, so it changes only after a
        // redraw.
        invalidate();
    }

    /** Draws the border around the content, under the children, unless the controls are hidden. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!controlsHidden) {
            // The rectangle follows the content's laid-out bounds, so it sits inside the margins,
            // not on the outer edge.
            canvas.drawRect(mainView.getLeft(), mainView.getTop(), mainView.getRight(), mainView.getBottom(), borderPaint);
        }
        // Drawing before super puts the border under the children, and the handle is painted over
        // its corner.
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    // The host is told first, so it can hide the other stickers' controls before
                    // this gesture goes on.
                    listener.onAction();
                }
                // Screen coordinates are kept because setX/setY move the view under the finger;
                // view-relative coordinates would shift with every move.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once the slop is passed, moved stays true, so later small moves still follow the
                // finger. For example, with a slop of 16, a move of (10, 13) is 16.4 away and
                // starts the drag.
                if (moved || Math.hypot(dx, dy) > touchSlop) {
                    moved = true;
                    // The offset is applied to the start position rather than added step by step,
                    // so rounding never builds up.
                    setX(startX + dx);
                    setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // An up event with no drag counts as a click; after a drag, no click fires.
                if (!moved) {
                    performClick();
                }
                return true;
            default:
                // Every action is consumed, including cancel, so this view keeps the whole
                // gesture.
                return true;
        }
    }
}
