/*
 * Stand-in for ru.noties:scrollable (served by no registry here): a small working replacement with
 * the members the app calls.
 */
package ru.noties.scrollable;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stacks its children from top to bottom (a header first, the scrolling content last) and scrolls
 * them by up to the max scroll y, normally the header's height. The last child gets the height
 * left once the header has scrolled away, so the content then fills the layout. A vertical drag
 * moves the layout while it can: up until the header is gone, down only when the delegate says
 * the inner content is at its top (or the drag began on the draggable view).
 */
public class ScrollableLayout extends ViewGroup {
    private final int touchSlop;
    private final Rect hitRect = new Rect();
    private int maxScrollY;
    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private OnScrollChangedListener onScrollChangedListener;
    private View draggableView;
    private float lastY;
    private boolean downOnDraggable;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMaxScrollY(int maxY) {
        maxScrollY = maxY;
        scrollTo(0, getScrollY());
        requestLayout();
    }

    public int getMaxScrollY() {
        return maxScrollY;
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        canScrollVerticallyDelegate = delegate;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    public void setDraggableView(View view) {
        draggableView = view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int used = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i < count - 1) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                used += child.getMeasuredHeight();
            } else {
                int rest = Math.max(0, height + maxScrollY - used);
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(rest, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, maxScrollY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(t, oldt, maxScrollY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                downOnDraggable = draggableView != null && draggableView.getGlobalVisibleRect(hitRect)
                        && hitRect.contains((int) event.getRawX(), (int) event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getY();
                if (Math.abs(dy) > touchSlop && canDrag(dy > 0 ? 1 : -1)) {
                    dragging = true;
                    lastY = event.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getY();
                if (canDrag(dy > 0 ? 1 : -1)) {
                    scrollBy(0, (int) dy);
                }
                lastY = event.getY();
                break;
            // Lifting the finger only ends the drag and no fling follows, unlike
            // ru.noties:scrollable, which flings the layout on.
            default:
                dragging = false;
                break;
        }
        return true;
    }

    /**
     * Direction 1 moves the content up (the header away), -1 brings the header back.
     */
    private boolean canDrag(int direction) {
        if (direction > 0) {
            return getScrollY() < maxScrollY;
        }
        return getScrollY() > 0 && (downOnDraggable || canScrollVerticallyDelegate == null
                || !canScrollVerticallyDelegate.canScrollVertically(direction));
    }
}
