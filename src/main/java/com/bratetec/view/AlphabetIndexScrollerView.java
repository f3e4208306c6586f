/*
 * Builds a vertical strip of letter labels and lets the user drag over it to pick one. A caller
 * first passes the letters to addAlphabetView, which rebuilds the child TextViews; touches then
 * map to a child index through getInterceptedIndex, and setSelected highlights that child and
 * reports its text to the listener. Lifting the finger clears every highlight, and the strip's
 * child order is the only state shared between these steps.
 */
package com.bratetec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Set;

public class AlphabetIndexScrollerView extends LinearLayout {
    public static interface OnSelectedListener {
        void onSelected(View v, String letter);
    }

    /**
     * Background for the letter under the finger; all other letters are transparent.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#ff7a818a");

    private OnSelectedListener listener;

    public AlphabetIndexScrollerView(Context context) {
        this(context, null);
    }

    public AlphabetIndexScrollerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AlphabetIndexScrollerView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Letters appear in the iteration order of the given set, so a sorted set gives a sorted
     * strip.
     */
    public void addAlphabetView(Set<String> lettersSet) {
        // Clears the old letters so that calling this again replaces the strip rather than
        // appending to it.
        removeAllViews();

        Context context = getContext();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                80, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        for (String letter : lettersSet) {
            TextView tv = new TextView(context);
            tv.setTextSize(14f);
            tv.setText(letter.toUpperCase());
            tv.setTypeface(null, Typeface.BOLD);
            tv.setPadding(9, 0, 3, 0);
            addView(tv, params);
        }
        // Clears the background of every new child.
        resetBackground();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        float x = event.getX();

        // DOWN and MOVE both reselect, so the highlight and listener follow the finger while
        // dragging.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setSelected(getInterceptedIndex(x, y));
                break;
            case MotionEvent.ACTION_MOVE:
                setSelected(getInterceptedIndex(x, y));
                break;
            case MotionEvent.ACTION_UP:
                resetBackground();
                break;
        }
        // Returning true claims the gesture, so this view keeps receiving MOVE and UP after DOWN.
        return true;
    }

    private void resetBackground() {
        for (int i = 0, size = getChildCount(); i < size; i++) {
            getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Clears all highlights first so at most one letter is highlighted.
     */
    public void setSelected(int index) {
        resetBackground();
        TextView textView = (TextView) getChildAt(index);
        // getChildAt gives null for an index out of range, for example index 0 on an empty strip,
        // so nothing is selected or reported.
        if (textView == null) {
            return;
        }
        textView.setBackgroundColor(COLOR_SELECTED);
        if (listener != null) {
            // Reports the upper-cased text shown in the label.
            listener.onSelected(textView, textView.getText().toString());
        }
    }

    /** Returns the index of the child whose top is vertically closest to the touch point. */
    public int getInterceptedIndex(float x, float y) {
        float minDistance = Float.MAX_VALUE;
        int index = 0;
        // For tops at 0, 40 and 80 and y = 55, the distances are 55, 15 and 25, so index 1 wins;
        // an empty strip returns 0.
        for (int i = 0, size = getChildCount(); i < size; i++) {
            float dist = Math.abs(getChildAt(i).getY() - y);
            if (dist < minDistance) {
                minDistance = dist;
                index = i;
            }
        }
        return index;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
