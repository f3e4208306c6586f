package com.bratetec.utility.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ParallaxViewPager whose swiping can be switched off; the pages can still be changed in code.
 */
public class OnOffViewPager extends ParallaxViewPager {

    private boolean pagingEnabled = true;

    public OnOffViewPager(Context context) {
        super(context);
    }

    public OnOffViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
