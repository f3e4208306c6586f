/*
 * Draws the children plainly until startShimmerAnimation creates a repeating animator. From then
 * on, each animation frame stores the animator's 0-to-1 progress and invalidates the view.
 * dispatchDraw then paints a gradient over the children in an offscreen layer, placed according to
 * that progress. The SRC_ATOP mode set in the constructor makes the gradient cover only pixels the
 * children have already drawn. Stopping the animation, or detaching from the window, cancels and
 * drops the animator, which returns drawing to the plain path.
 */
package com.bratetec.utility.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that sweeps a light highlight across its children, only where they have drawn.
 */
public class ShimmerFrameLayout extends FrameLayout {

    public enum MaskShape {
        LINEAR,
        RADIAL
    }

    /**
     * White at alpha 150 of 255, so the children stay visible through the highlight.
     */
    private static final int HIGHLIGHT = Color.argb(150, 255, 255, 255);

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int duration = 1000;
    private MaskShape maskShape = MaskShape.LINEAR;
    private ValueAnimator animator;
    private float progress;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * A running animator takes the new duration at once; otherwise it applies at the next start.
     */
    public void setDuration(int duration) {
        this.duration = duration;
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    public void setMaskShape(MaskShape maskShape) {
        this.maskShape = maskShape;
        invalidate();
    }

    public void startShimmerAnimation() {
        // Starting again while running returns early rather than stacking a second animator;
        // otherwise a fresh animator is built with the current duration.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops update callbacks from invalidating a view that is no longer
        // attached.
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With no animator, or before the view has a size, nothing is lit and the offscreen layer
        // is skipped.
        if (animator == null || width == 0 || height == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The children go into a layer first, so SRC_ATOP lights only their pixels.
        int saved = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // The highlight's centre travels from one band-width left of the view to one right of it.
        float band = width / 2f;
        // With a width of 400, band is 200 and the centre runs from -200 at progress 0 to 600 at
        // progress 1, so the highlight both starts and ends fully outside the view.
        float centre = -band + progress * (width + 2 * band);
        if (maskShape == MaskShape.RADIAL) {
            // The radius is at least half the height, so the glow always reaches the top and
            // bottom edges.
            maskPaint.setShader(new RadialGradient(centre, height / 2f, Math.max(band, height / 2f),
                    HIGHLIGHT, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        } else {
            // The gradient is brightest at the centre and fades to transparent half a band to each
            // side; CLAMP keeps everything beyond those points transparent.
            maskPaint.setShader(new LinearGradient(centre - band / 2f, 0, centre + band / 2f, 0,
                    new int[]{Color.TRANSPARENT, HIGHLIGHT, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, width, height, maskPaint);
        canvas.restoreToCount(saved);
    }
}
