/*
 * Shows a coloured panel that opens in a circle from a given point and blocks touches to the views
 * beneath it. The start point and colour travel in the fragment arguments. The opening animation
 * runs once after the first layout, and a caller asks prepareUnrevealAnimator for the closing one.
 */
package com.bratetec.fragment.misc;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.bratetec.R;

import java.util.Arrays;
import java.util.Collections;

/**
 * A simple {@link Fragment} subclass.
 */
public class RevealFragment extends Fragment {

    /**
     * cx and cy are the reveal centre in pixels relative to the root view; keeping them in the
     * arguments lets a recreated fragment read them again.
     */
    public static RevealFragment newInstance(int cx, int cy, int color){
        Bundle arguments = new Bundle();
        arguments.putInt("cx", cx);
        arguments.putInt("cy", cy);
        arguments.putInt("color", color);

        RevealFragment revealFragment = new RevealFragment();
        revealFragment.setArguments(arguments);

        return revealFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_reveal, container, false);

        rootView.setBackgroundColor(getArguments().getInt("color"));

        // The reveal waits for a layout because the view has no size before it; the listener
        // removes itself so later layouts do not replay it.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                // Distance from the origin to the bottom-right corner, e.g. right 1080 and bottom
                // 1920 give 2202 pixels.
                int radius = (int) Math.hypot(right, bottom);
                Animator reveal = ViewAnimationUtils.createCircularReveal(v, getArguments().getInt("cx"), getArguments().getInt("cy"), 0, radius);
                reveal.setInterpolator(new DecelerateInterpolator(2f));
                reveal.setDuration(1000);
                reveal.start();
            }
        });

        // Consuming every touch keeps taps from reaching views under the panel.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Returns the closing animator unstarted, so the caller picks when to start it and can wait
     * for its end; getView() must already be non-null.
     */
    public Animator prepareUnrevealAnimator(float cx, float cy){
        int radius = getEnclosingCircleRadius(getView(), (int) cx, (int) cy);
        Animator reveal = ViewAnimationUtils.createCircularReveal(getView(), (int) cx, (int) cy, radius, 0);
        reveal.setInterpolator(new AccelerateInterpolator(2f));
        reveal.setDuration(1000);
        return reveal;
    }

    /**
     * Largest distance from (x, y), relative to the view, to any corner; getLeft and getTop are
     * added and then subtracted, so they cancel. A 100 by 200 view with (30, 40) gives 50, 80, 162
     * and 174, so 174.
     */
    private int getEnclosingCircleRadius(View v, int x, int y){
        //the centers x and y
        int cx = v.getLeft() + x;
        int cy = v.getTop() + y;

        int toTopLeft = (int) Math.hypot(cx - v.getLeft(), cy - v.getTop());
        int toTopRight = (int) Math.hypot(v.getRight() - cx, cy - v.getTop());
        int toBottomLeft = (int) Math.hypot(cx - v.getLeft(), v.getBottom() - cy);
        int toBottomRight = (int) Math.hypot(v.getRight() - cx, v.getBottom() - cy);

        return Collections.max(Arrays.asList(toTopLeft, toTopRight, toBottomLeft, toBottomRight));
    }

}
