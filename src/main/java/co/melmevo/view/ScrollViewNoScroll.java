package co.melmevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose scrolling can be switched off while still passing other touches on.
 */
public class ScrollViewNoScroll extends ScrollView {

    /**
     * Scrolling is enabled by default.
     */
    private boolean mScrollable = true;

    public ScrollViewNoScroll(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * @param enabled true to enable scrolling
     */
    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    /**
     * @return returns true if this ScrollView can be scrolled
     */
    public boolean isScrollable() {
        return mScrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction includes the pointer index bits, so multi-pointer actions fall through to the
        // default branch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_HOVER_MOVE:
            case MotionEvent.ACTION_SCROLL:
            case MotionEvent.ACTION_MASK:
                // Call ScrollView's implementation only if scrolling is enabled
                return mScrollable ? super.onTouchEvent(ev) : mScrollable;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Don't do anything with intercepted touch events if we are not scrollable
        return mScrollable && super.onInterceptTouchEvent(ev);
    }
}
