package com.bratetec.view.dot;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Three dots that swell and shrink one after another, as a busy sign. animate() starts them; they
 * keep going until the view leaves the window.
 */
public class DotLoader extends View {

    private static final int DOTS = 3;
    private static final long CYCLE_MS = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /** 0..1 through one cycle. */
    private float phase;

    public DotLoader(Context context) {
        this(context, null);
    }

    public DotLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * Starts the dots (once) and returns the view's property animator, as View.animate() does.
     */
    @Override
    public ViewPropertyAnimator animate() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(CYCLE_MS);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
        return super.animate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = (float) getWidth() / DOTS;
        float maxRadius = Math.min(slot, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < DOTS; i++) {
            // Each dot peaks a third of a cycle after the previous one.
            float local = (phase - (float) i / DOTS + 1f) % 1f;
            float swell = (float) Math.sin(Math.PI * local);
            float radius = maxRadius * (0.4f + 0.6f * swell);
            canvas.drawCircle(slot * i + slot / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
