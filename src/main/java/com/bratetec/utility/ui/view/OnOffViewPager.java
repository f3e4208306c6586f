package com.bratetec.utility.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ParallaxViewPager of the log-in screen, under the name that its layout and LoginSignupActivity
 * use.
 */
public class OnOffViewPager extends ParallaxViewPager {

    public OnOffViewPager(Context context) {
        super(context);
    }

    public OnOffViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
