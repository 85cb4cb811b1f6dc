/*
 * Horizontal AdapterView that builds a child view for every adapter item on each layout. Each
 * layout places the children side by side from x = 0, then shifts all of them left by
 * scrollOffset. Dragging changes scrollOffset through scrollRow, which moves the existing children
 * instead of laying them out again. Touch handling shares downX, lastX and dragging between
 * onInterceptTouchEvent and onTouchEvent: movement beyond touchSlop turns a gesture into a drag,
 * and a gesture that never becomes a drag ends as a click on the child under the finger. Adapter
 * changes post a LayoutRequester.
 */
package jalvelia.pencilsketch.View;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's views out left to right at full height and scrolls them
 * sideways by dragging; a tap without a drag is an item click. All items are kept as children.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * Null until setAdapter is called; getCount treats null as zero items.
     */
    ListAdapter adapter;
    /** How far the row is scrolled to the left, in pixels */
    int scrollOffset;
    /** Width of all items together, known after a layout pass */
    int contentWidth;
    /**
     * X where the current gesture went down; the drag threshold is measured from here.
     */
    float downX;
    /**
     * X of the last move that was applied as a scroll; each move scrolls by the change since then.
     */
    float lastX;
    /**
     * True once the gesture has moved more than touchSlop sideways; it suppresses the click on
     * release.
     */
    boolean dragging;
    /**
     * The platform's scaled touch slop, in pixels, for this context's display.
     */
    final int touchSlop;

    /**
     * Both notifications post a LayoutRequester to the view's message queue instead of acting
     * inside the adapter's callback.
     */
    final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            post(new LayoutRequester(HorizontalListView.this));
        }

        @Override
        public void onInvalidated() {
            post(new LayoutRequester(HorizontalListView.this));
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so its later changes no longer reach this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Resets the scroll and drops the old children, because they belong to the previous
        // adapter.
        scrollOffset = 0;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Without an exact height the row is as tall as its first item. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = MeasureSpec.getSize(heightSpec);
        // Example: under an AT_MOST 200 spec with a first item 120 tall, the height is min(200,
        // 120) = 120; under UNSPECIFIED it is 120; under EXACTLY it stays at the spec size.
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY && getCount() > 0) {
            View first = adapter.getView(0, null, this);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            first.measure(unspecified, unspecified);
            height = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? first.getMeasuredHeight()
                    : Math.min(height, first.getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = bottom - top;
        int count = getCount();
        // Keeps the old children by index so that getView can reuse them as convert views.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int x = 0;
        for (int i = 0; i < count; i++) {
            // The child at index i is passed back for item i, so the adapter's reuse logic sees
            // the same position's view.
            View child = adapter.getView(i, i < old.length ? old[i] : null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // Children without params default to wrap width and full height.
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, lp, true);
            // Only a positive fixed width is imposed; MATCH_PARENT and WRAP_CONTENT are negative,
            // so the child picks its own width.
            int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        contentWidth = x;
        // Clamps to 0..contentWidth - width. Example: content 500 wide in a 300-wide view allows
        // at most 200; content narrower than the view gives a negative bound, which max(0, …)
        // turns into 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentWidth - getWidth()));
        for (int i = 0; i < getChildCount(); i++) {
            // Children are laid out from x = 0, so shifting them all by -scrollOffset restores the
            // scroll position.
            getChildAt(i).offsetLeftAndRight(-scrollOffset);
        }
        invalidate();
    }

    /** Moves the row by dx pixels to the left (negative: to the right), within its content. */
    void scrollRow(int dx) {
        // Same clamp as onLayout. Example: offset 150, dx 80, content 500, width 300 gives 230,
        // which is clamped to 200, so the children move by 150 - 200 = -50.
        int next = Math.max(0, Math.min(scrollOffset + dx, contentWidth - getWidth()));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(scrollOffset - next);
        }
        scrollOffset = next;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Records the start here as well, because once interception begins, onTouchEvent gets
            // the gesture without its ACTION_DOWN.
            downX = lastX = event.getX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
        }
        // Children keep the events while the gesture could still be a tap; past the slop, this
        // view takes the gesture over.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                // Returning true on down lets this view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving left lowers X, so lastX - X is positive and the row scrolls
                    // left.
                    scrollRow((int) (lastX - event.getX()));
                    lastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Only a gesture that never passed the slop counts as a click.
                    clickAt((int) event.getX(), (int) event.getY());
                }
                dragging = false;
                return true;
            default:
                // For a cancel or any other action the drag ends with no click.
                dragging = false;
                return true;
        }
    }

    /** Clicks the item under the given point, if any. */
    void clickAt(int x, int y) {
        // Child index i equals adapter position i, because every item is added as a child in
        // order; bounds already include the scroll offset.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                performItemClick(child, i, adapter.getItemId(i));
                return;
            }
        }
    }
}
