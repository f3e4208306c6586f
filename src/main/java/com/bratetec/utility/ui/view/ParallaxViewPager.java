package com.bratetec.utility.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager whose background moves slower than its pages. The overlap percentage is the share of
 * a page's width that the background does not move: 0 moves it with the pages, 0.99 almost keeps
 * it still.
 */
public class ParallaxViewPager extends ViewPager {

    private float overlapPercentage = 0.5f;
    private Drawable parallaxBackground;
    private float scrollPosition;

    /**
     * Tracks the scroll position for the background. An indicator that takes over the pager's
     * listener must forward its events to this one.
     */
    private final OnPageChangeListener pageChangeListener = new SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollPosition = position + positionOffset;
            invalidate();
        }
    };

    public ParallaxViewPager(Context context) {
        this(context, null);
    }

    public ParallaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background from the layout is drawn by onDraw instead, shifted with the pages.
        parallaxBackground = getBackground();
        if (parallaxBackground != null) {
            setBackgroundDrawable(null);
        }
        setWillNotDraw(false);
        setOnPageChangeListener(pageChangeListener);
    }

    public void setOverlapPercentage(float overlapPercentage) {
        this.overlapPercentage = Math.max(0f, Math.min(1f, overlapPercentage));
        invalidate();
    }

    public OnPageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (parallaxBackground != null) {
            PagerAdapter adapter = getAdapter();
            int pages = adapter == null ? 1 : Math.max(1, adapter.getCount());
            float step = getWidth() * (1f - overlapPercentage);
            // The canvas is in scrolled coordinates, so getScrollX() is the screen's left edge.
            int left = (int) (getScrollX() - scrollPosition * step);
            int right = (int) (left + getWidth() + (pages - 1) * step);
            parallaxBackground.setBounds(left, 0, right, getHeight());
            parallaxBackground.draw(canvas);
        }
        super.onDraw(canvas);
    }
}
