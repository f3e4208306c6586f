/*
 * Lets the user drag the surface horizontally with a ViewDragHelper, within limits set by the
 * widths of the views registered for each edge, and settles it open or closed on release. Touch is
 * intercepted and handled only while swiping is enabled and at least one edge view is registered.
 * After every layout and every PULL_OUT drag step, the edge views are re-placed from the surface's
 * current position. An open surface keeps its offset across layouts.
 */
package com.bratetec.utility.ui.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

/**
 * Row that slides its surface (the last child) sideways to reveal a view added with addDrag.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        /** The revealed view lies still under the surface. */
        LAY_DOWN,
        /** The revealed view is pulled in beside the surface. */
        PULL_OUT
    }

    public enum DragEdge {
        LEFT,
        RIGHT
    }

    /**
     * Holds one view per edge; calling addDrag again for the same edge replaces the earlier view.
     */
    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final ViewDragHelper dragHelper;
    private ShowMode showMode = ShowMode.PULL_OUT;
    private boolean swipeEnabled = true;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper drives dragging and settling through the callback below, which decides what
        // may move and how far.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
        requestLayout();
    }

    public void addDrag(DragEdge edge, View child) {
        dragViews.put(edge, child);
        requestLayout();
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        if (!swipeEnabled) {
            // close snaps the surface back at once, without animation.
            close();
        }
    }

    private View getSurface() {
        // The last child is drawn on top, so it covers the revealed views; returns null when there
        // are no children.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private void close() {
        View surface = getSurface();
        // Shifts by the difference from the left padding, e.g. a surface at -80 with padding 0
        // moves by +80.
        if (surface != null && surface.getLeft() != getPaddingLeft()) {
            surface.offsetLeftAndRight(getPaddingLeft() - surface.getLeft());
            layoutDragViews();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurface();
        // The position is read before super.onLayout puts the surface back at its normal place;
        // isLaidOut excludes the first layout, when there is no earlier position to keep.
        int surfaceLeft = surface == null ? 0 : surface.getLeft();
        boolean surfaceLaidOut = surface != null && ViewCompat.isLaidOut(surface);
        super.onLayout(changed, left, top, right, bottom);
        // Keep an open row open across layouts.
        if (surfaceLaidOut && swipeEnabled) {
            // Offsetting by the old left minus the new one restores the dragged position; when
            // swiping is disabled the row stays laid out closed.
            surface.offsetLeftAndRight(surfaceLeft - surface.getLeft());
        }
        layoutDragViews();
    }

    /**
     * Places each revealed view at its edge: beside the surface in PULL_OUT, under it in LAY_DOWN.
     */
    private void layoutDragViews() {
        View surface = getSurface();
        if (surface == null) {
            return;
        }
        for (Map.Entry<DragEdge, View> entry : dragViews.entrySet()) {
            View view = entry.getValue();
            int width = view.getMeasuredWidth();
            int left;
            if (entry.getKey() == DragEdge.RIGHT) {
                // In PULL_OUT, the right view starts at the surface's right edge and slides in as
                // the surface moves left; in LAY_DOWN it sits fixed against the right padding.
                left = showMode == ShowMode.PULL_OUT ? surface.getRight() : getWidth() - getPaddingRight() - width;
            } else {
                // In PULL_OUT, the left view ends at the surface's left edge; in LAY_DOWN it sits
                // fixed against the left padding.
                left = showMode == ShowMode.PULL_OUT ? surface.getLeft() - width : getPaddingLeft();
            }
            // Each view takes its measured size and is aligned with the surface's top.
            view.layout(left, surface.getTop(), left + width, surface.getTop() + view.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The helper watches the event stream and asks to intercept only once a drag is detected;
        // until then, children keep receiving their touches.
        return swipeEnabled && !dragViews.isEmpty() && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || dragViews.isEmpty()) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs on each frame while the helper settles a released surface, and requests another
        // frame until the surface arrives.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the surface may be captured, so touches on the other children never start a
            // drag.
            return child == getSurface();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range is what lets the helper treat horizontal movement as a drag.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            View right = dragViews.get(DragEdge.RIGHT);
            View leftView = dragViews.get(DragEdge.LEFT);
            // With a 120-pixel right view, no left view and 0 padding, the surface may move from
            // -120 to 0; an edge with no view allows no travel in its direction.
            int min = getPaddingLeft() - (right == null ? 0 : right.getWidth());
            int max = getPaddingLeft() + (leftView == null ? 0 : leftView.getWidth());
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (showMode == ShowMode.PULL_OUT) {
                // LAY_DOWN views never move, so they are re-placed only in PULL_OUT.
                layoutDragViews();
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The offset is measured from the closed position: negative means moved left, positive
            // means moved right.
            int offset = releasedChild.getLeft() - getPaddingLeft();
            int target = getPaddingLeft();
            View right = dragViews.get(DragEdge.RIGHT);
            View left = dragViews.get(DragEdge.LEFT);
            // Open when dragged past half the revealed view's width or flung towards it.
            if (offset < 0 && right != null && (offset < -right.getWidth() / 2 || xvel < -1000)) {
                // With an 80-pixel right view, releasing at -50 passes -40 and opens to -80, while
                // releasing at -30 closes unless the fling is faster than 1000 pixels per second
                // to the left.
                target = getPaddingLeft() - right.getWidth();
            } else if (offset > 0 && left != null && (offset > left.getWidth() / 2 || xvel > 1000)) {
                target = getPaddingLeft() + left.getWidth();
            }
            // The call returns true while movement remains, and computeScroll continues the
            // animation from there.
            if (dragHelper.settleCapturedViewAt(target, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }
    }
}
