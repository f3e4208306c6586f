/*
 * Draws a TextView on a GradientDrawable outline whose stroke and the text always take one colour
 * through setOutlineColor. The corner radius follows half the height on each size change, so the
 * ends stay round at any size.
 */
package com.bratetec.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Clickable text in a pill-shaped outline; the outline and the text share one colour.
 */
public class RoundedOutlineButton extends TextView {

    private final GradientDrawable outline = new GradientDrawable();
    private final int strokeWidth;

    public RoundedOutlineButton(Context context) {
        this(context, null);
    }

    public RoundedOutlineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The stroke is one dp truncated, at least 1 px: density 0.75 gives 1 and density 2.5
        // gives 2.
        strokeWidth = Math.max(1, (int) density);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // The default padding applies only when the layout set no horizontal padding.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int horizontal = (int) (16 * density);
            int vertical = (int) (6 * density);
            setPadding(horizontal, vertical, horizontal, vertical);
        }
        outline.setShape(GradientDrawable.RECTANGLE);
        setBackgroundDrawable(outline);
        // The text colour from the layout is the starting outline colour.
        setOutlineColor(getCurrentTextColor());
    }

    public void setOutlineColor(int color) {
        outline.setStroke(strokeWidth, color);
        // Setting both together keeps the outline and the text the same colour.
        setTextColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height as the radius makes the ends semicircles.
        outline.setCornerRadius(h / 2f);
    }
}
