/*
 * A small hidden-by-default text badge with the badge drawable as its background that shows a
 * count.
 */
package com.bratetec.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.bratetec.R;

public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The badge starts hidden until setCount is given a nonzero count.
     */
    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackground(getResources().getDrawable(R.drawable.badge));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /**
     * Only zero hides the badge; any other value, including a negative one, shows it.
     */
    public void setCount(int count) {
        if (count == 0)
            setVisibility(GONE);
        else
            setVisibility(VISIBLE);
        // The text is updated even when hidden, so it is current once shown again.
        setText(Integer.toString(count));
    }
}
