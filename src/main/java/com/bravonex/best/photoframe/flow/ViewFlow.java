/*
 * Pages an adapter's items horizontally: its buffered pages are laid side by side at the view's
 * width, and scrolling by whole widths shows one. A drag scrolls directly; on release snapToScreen
 * starts a Scroller, scrollStep advances it each animation frame, and finishSwitch then moves the
 * indices and the buffer one page along. resetFocus rebuilds the buffer from scratch around the
 * adapter index, and every scroll change reports an offset to the indicator.
 */
package com.bravonex.best.photoframe.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import unnamed.ViewFlowCallback;
import unnamed.ViewFlowDataObserver;

/**
 * A horizontal, paged AdapterView: one adapter item per page, a swipe or fling moves one page.
 * Only the pages within SIDE_BUFFER of the current one are kept as children; a page switch drops
 * the farthest and makes the next. A flow indicator hears of every page switch and scroll.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * At most two pages on each side of the current one, so the buffer holds up to five children;
     * the snap speed is in pixels per second.
     */
    private static final int SIDE_BUFFER = 2;
    private static final int SNAP_VELOCITY = 1000;
    private static final int INVALID_SCREEN = -1;

    private final Scroller scroller;
    private final int touchSlop;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private boolean scrolling;
    private float lastMotionX;
    /**
     * The child a running snap is heading to; INVALID_SCREEN when no switch is pending, which
     * makes finishSwitch do nothing.
     */
    private int nextScreen = INVALID_SCREEN;

    private Adapter adapter;
    private ViewFlowDataObserver dataSetObserver;
    private ViewFlowCallback indicator;
    /**
     * The shown page's adapter position and its child index: at adapter page 5 of 10 the children
     * are pages 3 to 7 and the buffer index is 2.
     */
    private int currentAdapterIndex;
    private int currentBufferIndex;

    // Steps the scroller once a frame; at its end the page switch is made.
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postOnAnimation(this);
            } else {
                finishSwitch();
            }
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Returns the child index, not the adapter position.
     */
    public static int getCurrentIndex(ViewFlow flow) {
        return flow.currentBufferIndex;
    }

    public static Adapter getAdapter(ViewFlow flow) {
        return flow.adapter;
    }

    /**
     * Changes only the adapter index; the children and scroll stay as they are until
     * updateCurrentView or another rebuild.
     */
    public static void setSelectedIndex(ViewFlow flow, int index) {
        flow.currentAdapterIndex = index;
    }

    /** Rebuilds the pages around the current adapter index (after a data change). */
    public static void updateCurrentView(ViewFlow flow) {
        flow.resetFocus();
    }

    public void setFlowIndicator(ViewFlowCallback flowIndicator) {
        indicator = flowIndicator;
        // Dereferenced at once, so the indicator must not be null.
        indicator.setViewFlow(this);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter newAdapter) {
        // The old adapter loses this flow's observer, so its later data changes no longer rebuild
        // the pages.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            dataSetObserver = new ViewFlowDataObserver(this);
            adapter.registerDataSetObserver(dataSetObserver);
        }
        currentAdapterIndex = 0;
        resetFocus();
    }

    @Override
    public View getSelectedView() {
        // Null when the buffer is empty (no adapter or no items).
        return currentBufferIndex < getChildCount() ? getChildAt(currentBufferIndex) : null;
    }

    @Override
    public void setSelection(int position) {
        currentAdapterIndex = position;
        resetFocus();
    }

    private void resetFocus() {
        removeAllViewsInLayout();
        currentBufferIndex = 0;
        if (adapter != null) {
            // Clamps the index into the adapter's range, then adds the pages up to two away on
            // each side. Three items at index 0 give children 0, 1 and 2 with buffer index 0; with
            // no items the index becomes 0 and the loop adds nothing.
            currentAdapterIndex = Math.max(0, Math.min(currentAdapterIndex, adapter.getCount() - 1));
            int last = Math.min(adapter.getCount() - 1, currentAdapterIndex + SIDE_BUFFER);
            for (int i = Math.max(0, currentAdapterIndex - SIDE_BUFFER); i <= last; i++) {
                addPage(i, -1);
                if (i == currentAdapterIndex) {
                    currentBufferIndex = getChildCount() - 1;
                }
            }
        }
        requestLayout();
        showCurrentPage();
    }

    private void addPage(int adapterIndex, int position) {
        // No view is offered for reuse; pages without layout params get the full width and their
        // own height.
        View page = adapter.getView(adapterIndex, null, this);
        ViewGroup.LayoutParams params = page.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        addViewInLayout(page, position, params, true);
    }

    private void showCurrentPage() {
        // Puts the current child's left edge at the view's left edge.
        scrollTo(currentBufferIndex * getWidth(), 0);
        if (indicator != null) {
            indicator.onPageSelected(currentAdapterIndex);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        // Each child gets exactly the view's width; the height is the parent's when exact,
        // otherwise the tallest child's within the parent's limit.
        int childHeightSpec = exact ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                : getChildMeasureSpec(heightMeasureSpec, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
            tallest = Math.max(tallest, getChildAt(i).getMeasuredHeight());
        }
        setMeasuredDimension(width, exact ? height : resolveSize(tallest, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        // The scroll is only reset when no drag or snap is under way, so a relayout mid-gesture
        // does not make the page jump.
        if (!scrolling && scroller.isFinished()) {
            scrollTo(currentBufferIndex * width, 0);
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (indicator != null) {
            // The offset counted from the first adapter page, not the first buffered one.
            indicator.onPageScrolled(h + (currentAdapterIndex - currentBufferIndex) * getWidth());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // True once a drag passes the touch slop, which takes the rest of the gesture from the
        // pages.
        return handleTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        // Always true, so the gesture keeps arriving here even when no page consumes it.
        return true;
    }

    /** Follows a horizontal drag past the touch slop; true while scrolling. */
    private boolean handleTouch(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a snap jumps to its end and finishes the switch at once, so the
                // new drag starts from a settled buffer.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    removeCallbacks(scrollStep);
                    scrollTo(scroller.getFinalX(), 0);
                    finishSwitch();
                }
                lastMotionX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, which scrolls towards later pages; the
                // scroll is held within the buffered children.
                int deltaX = (int) (lastMotionX - x);
                if (!scrolling && Math.abs(deltaX) > touchSlop) {
                    scrolling = true;
                }
                if (scrolling) {
                    lastMotionX = x;
                    int max = (getChildCount() - 1) * getWidth();
                    scrollTo(Math.max(0, Math.min(max, getScrollX() + deltaX)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocityX = (int) velocityTracker.getXVelocity();
                    // A fast enough fling moves one page (finger moving right goes back);
                    // otherwise the nearest page wins: width 1080 and scroll 1700 give (1700 +
                    // 540) / 1080 = page 2.
                    if (velocityX > SNAP_VELOCITY && currentBufferIndex > 0) {
                        snapToScreen(currentBufferIndex - 1);
                    } else if (velocityX < -SNAP_VELOCITY && currentBufferIndex < getChildCount() - 1) {
                        snapToScreen(currentBufferIndex + 1);
                    } else {
                        snapToScreen((getScrollX() + getWidth() / 2) / Math.max(1, getWidth()));
                    }
                }
                scrolling = false;
                velocityTracker.recycle();
                velocityTracker = null;
                // The last event of the gesture is never consumed from here, whether or not it
                // ended a drag.
                return false;
        }
        return scrolling;
    }

    private void snapToScreen(int screen) {
        nextScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
        int delta = nextScreen * getWidth() - getScrollX();
        // The snap lasts two milliseconds per pixel: 540 pixels take 1080 ms.
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
        postOnAnimation(scrollStep);
    }

    /** Makes the page the scroll ended on the current one, moving the buffer along. */
    private void finishSwitch() {
        // Reached with no pending snap when the scroller finishes without one.
        if (nextScreen == INVALID_SCREEN) {
            return;
        }
        int direction = nextScreen - currentBufferIndex;
        nextScreen = INVALID_SCREEN;
        currentAdapterIndex += direction;
        // A drag can end more than one page away, in which case the whole buffer is rebuilt around
        // the new adapter index.
        if (Math.abs(direction) > 1) {
            resetFocus();
            return;
        }
        currentBufferIndex += direction;
        if (direction > 0) {
            // Moving forward drops the first child only when it lies three pages behind: from
            // adapter page 2 (children 0 to 4, buffer 2) to 3, page 0 is dropped, the buffer index
            // returns to 2 and page 5 is added if it exists.
            if (currentAdapterIndex > SIDE_BUFFER) {
                removeViewInLayout(getChildAt(0));
                currentBufferIndex--;
            }
            int newIndex = currentAdapterIndex + SIDE_BUFFER;
            if (newIndex < adapter.getCount()) {
                addPage(newIndex, -1);
            }
        } else if (direction < 0) {
            // Moving back mirrors this: the last child is dropped only if a page exists more than
            // two ahead, and the new page added in front shifts the current child's index up by
            // one.
            if (adapter.getCount() - 1 - currentAdapterIndex > SIDE_BUFFER) {
                removeViewInLayout(getChildAt(getChildCount() - 1));
            }
            int newIndex = currentAdapterIndex - SIDE_BUFFER;
            if (newIndex >= 0) {
                addPage(newIndex, 0);
                currentBufferIndex++;
            }
        }
        requestLayout();
        showCurrentPage();
    }
}
