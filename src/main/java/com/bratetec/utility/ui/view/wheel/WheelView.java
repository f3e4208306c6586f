/*
 * Draws an off-window LinearLayout of item views from the adapter, shifted by `scrollOffset`, with
 * divider lines and fades on top. Touch moves feed scrollBy, which turns every whole item height
 * of offset into a change of `currentItem` and reports it to the listeners. On release, fling or
 * snap runs a ValueAnimator that also feeds scrollBy, so drags and animations share one path. Any
 * change to the adapter, the range, cyclic mode or the current item rebuilds the item views around
 * the current one.
 */
package com.bratetec.utility.ui.view.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.bratetec.utility.ui.view.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. The current item sits in the middle between two lines, the others fade
 * out above and below it. Dragging scrolls the items, a fling keeps them turning, and on release
 * the nearest item snaps into the middle. In cyclic mode the last item is followed by the first.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic;
    /**
     * Kept within the adapter's range by limit(); it is 0 while there are no items.
     */
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /** Holds the item views around the current one; drawn by this view, never attached. */
    private final LinearLayout itemsLayout;
    /**
     * Height of the centre item; at least 1, since scrollBy divides by it.
     */
    private int itemHeight;
    /** How far the items are dragged from rest, in pixels; positive moves them down. */
    private float scrollOffset;

    private float lastTouchY;
    private VelocityTracker velocityTracker;
    private ValueAnimator scrollAnimator;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    /**
     * Adapter data changes clamp the current item to the new count and rebuild the views; an
     * invalidated data set is handled the same way.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            currentItem = limit(currentItem);
            rebuildItems();
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(Color.argb(90, 0, 0, 0));
        // The divider lines are one dp wide.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            // Unregistering keeps the previous adapter from triggering rebuilds of this wheel.
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Clamping here does not notify the change listeners.
        currentItem = limit(currentItem);
        rebuildItems();
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        // At least one item is shown.
        visibleItems = Math.max(1, count);
        rebuildItems();
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // A rebuild is needed because places past either end switch between wrapped items and
        // empty items.
        rebuildItems();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item at once. Out-of-range indices wrap in cyclic mode and are clamped
     * otherwise.
     */
    public void setCurrentItem(int index) {
        // Stopping the animation and clearing the offset makes the new item sit exactly in the
        // middle.
        stopScrolling();
        scrollOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        // Adding the same listener twice makes it be called twice.
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int limit(int index) {
        int count = itemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            // With 5 items, -1 wraps to 4 and 7 to 2; without cycling they clamp to 0 and 4.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private void changeCurrentItem(int index) {
        int newItem = limit(index);
        // Listeners hear only real changes, never for an empty adapter.
        if (itemsCount() == 0 || newItem == currentItem) {
            return;
        }
        int oldItem = currentItem;
        currentItem = newItem;
        rebuildItems();
        // Listeners are called on a copy, so one may add listeners during the callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldItem, newItem);
        }
    }

    /** Items shown on each side of the current one, plus one that scrolls in. */
    private int halfRange() {
        // With 5 visible items this gives 3, so the layout holds 7 views and the current item sits
        // at index 3.
        return visibleItems / 2 + 1;
    }

    private void rebuildItems() {
        itemsLayout.removeAllViews();
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        for (int i = currentItem - halfRange(); i <= currentItem + halfRange(); i++) {
            View view = null;
            if (cyclic || (i >= 0 && i < count)) {
                // No convertView is passed, so the adapter builds new views on each rebuild; the
                // index wraps in cyclic mode.
                view = viewAdapter.getItem(((i % count) + count) % count, null, itemsLayout);
            } else {
                view = viewAdapter.getEmptyItem(null, itemsLayout);
            }
            if (view == null) {
                // An empty place keeps the item height, set in measureItems.
                view = new View(getContext());
            }
            itemsLayout.addView(view);
        }
        // Before the first layout getWidth() is 0, and measureItems then measures the width
        // unconstrained.
        measureItems(getWidth());
    }

    private void measureItems(int width) {
        if (itemsLayout.getChildCount() == 0) {
            return;
        }
        int widthSpec = width > 0
                ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemsLayout.measure(widthSpec, heightSpec);
        View centre = itemsLayout.getChildAt(halfRange());
        // Every slot takes the centre item's height, so the offset arithmetic can use one item
        // height.
        itemHeight = Math.max(1, centre.getMeasuredHeight());
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            if (child.getMeasuredHeight() != itemHeight) {
                ViewGroup.LayoutParams params = child.getLayoutParams();
                params.height = itemHeight;
                child.setLayoutParams(params);
            }
        }
        // Measured again because the changed layout params take effect only in a new pass; it is
        // laid out at the origin because onDraw translates it.
        itemsLayout.measure(widthSpec, heightSpec);
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // First measures at natural width to learn the wish, then again at the width actually
        // granted.
        measureItems(0);
        int desiredWidth = itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        // The height is visibleItems full items; for example 40 px by 5 gives 200 plus padding.
        int desiredHeight = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
        measureItems(getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measureItems(w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemsLayout.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        // A height of 200 with items of 40 puts the middle slot from 80 to 120.
        float centreTop = (height - itemHeight) / 2f;
        int saved = canvas.save();
        // Shifts the layout so child halfRange() lands at centreTop: 80 - 3*40 = -40, and child 3
        // then starts at -40 + 120 = 80.
        canvas.translate(0, centreTop - halfRange() * itemHeight + scrollOffset);
        itemsLayout.draw(canvas);
        canvas.restoreToCount(saved);

        canvas.drawLine(0, centreTop, getWidth(), centreTop, linePaint);
        canvas.drawLine(0, centreTop + itemHeight, getWidth(), centreTop + itemHeight, linePaint);

        // The items away from the middle fade into the background.
        int fade = Color.argb(200, 255, 255, 255);
        // The top band goes from the fade colour at the top edge to transparent at the upper line.
        shadePaint.setShader(new LinearGradient(0, 0, 0, centreTop, fade, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), centreTop, shadePaint);
        // The bottom band mirrors it, from the bottom edge up to the lower line.
        shadePaint.setShader(new LinearGradient(0, height, 0, centreTop + itemHeight, fade, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawRect(0, centreTop + itemHeight, getWidth(), height, shadePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            // Returning false lets a disabled or empty wheel pass touches on.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running fling or snap, so the wheel can be caught mid-spin.
                stopScrolling();
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps scrolling parents from taking over vertical drags on the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastTouchY);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Units of 1000 give the velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                fling(velocityTracker.getYVelocity());
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles without a fling.
                snap();
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Moves the items by dy pixels. Each whole item height crossed makes the next item current.
     */
    private void scrollBy(float dy) {
        scrollOffset += dy;
        // Truncates toward zero. With items of 40, an offset of 95 and current item 5, steps is 2,
        // so item 3 becomes current and the offset drops to 15.
        int steps = (int) (scrollOffset / itemHeight);
        if (steps != 0) {
            int before = currentItem;
            changeCurrentItem(currentItem - steps);
            // In cyclic mode the index wraps, so the distance moved is `steps`; otherwise clamping
            // may stop short, and only the real move is subtracted.
            scrollOffset -= (cyclic ? steps : before - currentItem) * itemHeight;
        }
        if (!cyclic) {
            // At either end the wheel gives at most half an item.
            float max = currentItem == 0 ? itemHeight / 2f : itemHeight;
            // Between the ends the offset stays within one item either way, and the next move past
            // it changes the item.
            float min = currentItem == itemsCount() - 1 ? -itemHeight / 2f : -itemHeight;
            scrollOffset = Math.max(min, Math.min(max, scrollOffset));
        }
        invalidate();
    }

    private void fling(float velocity) {
        // A quarter of the velocity in pixels per second gives the distance: 2000 px/s gives 500
        // px, over twelve items of 40 px.
        float distance = velocity * 0.25f;
        if (Math.abs(distance) < itemHeight / 2f) {
            snap();
            return;
        }
        // A fling ends with a snap, so it always comes to rest on an item.
        animateScroll(distance, 500, true);
    }

    /**
     * Brings the nearest item to rest in the middle.
     */
    private void snap() {
        float target = 0;
        // Past half an item the target is the neighbouring item: an offset of 25 with items of 40
        // animates 15 px further, and scrollBy then advances one item.
        if (scrollOffset > itemHeight / 2f) {
            target = itemHeight;
        } else if (scrollOffset < -itemHeight / 2f) {
            target = -itemHeight;
        }
        // Already at the target, so only the offset is reset.
        if (scrollOffset == target) {
            scrollOffset = 0;
            invalidate();
            return;
        }
        animateScroll(target - scrollOffset, 150, false);
    }

    /**
     * Feeds the animated distance to scrollBy in deltas, so item changes and end limits work as
     * during a drag; done[0] holds the amount applied so far.
     */
    private void animateScroll(float distance, long duration, final boolean snapAfter) {
        // Cancelling the previous animation also suppresses its end action through its cancelled
        // flag.
        stopScrolling();
        final float[] done = {0f};
        scrollAnimator = ValueAnimator.ofFloat(0f, distance);
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            scrollBy(value - done[0]);
            done[0] = value;
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            // Animator.cancel() calls onAnimationCancel before onAnimationEnd; this flag stops a
            // cancelled animation from snapping or settling.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                if (snapAfter) {
                    snap();
                } else {
                    // A snap towards a neighbour that stopped a hair short still lands on it.
                    if (scrollOffset > itemHeight / 2f) {
                        changeCurrentItem(currentItem - 1);
                    } else if (scrollOffset < -itemHeight / 2f) {
                        changeCurrentItem(currentItem + 1);
                    }
                    // The offset is cleared so the current item rests exactly between the lines.
                    scrollOffset = 0;
                    invalidate();
                }
            }
        });
        scrollAnimator.start();
    }

    private void stopScrolling() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation so it does not keep scrolling and invalidating a detached view.
        stopScrolling();
        super.onDetachedFromWindow();
    }
}
