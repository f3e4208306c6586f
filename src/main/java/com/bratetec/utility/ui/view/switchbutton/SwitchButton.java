/*
 * Draws its own switch instead of a drawable. The `position` field runs from 0 to 1 and drives
 * both the blend of the track colour from grey to the on colour and the thumb's slide. setChecked
 * animates `position` over 150 ms when the state changes while the view is attached, and otherwise
 * jumps straight to 0 or 1. It asks for 48 by 28 dp plus padding.
 */
package com.bratetec.utility.ui.view.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch: a rounded track with a round thumb that slides to the right when checked.
 * A tap toggles it, as for any CompoundButton.
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = Color.rgb(0x00, 0x89, 0x7B);
    private static final int COLOR_OFF = Color.rgb(0xBD, 0xBD, 0xBD);
    private static final int COLOR_THUMB = Color.WHITE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /** 0 is off, 1 is on; animated between the two. */
    private float position;
    /**
     * At most one animator runs; a new setChecked cancels the previous one before starting.
     */
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Starts at rest on the inflated checked state, with no animation.
        position = isChecked() ? 1f : 0f;
    }

    @Override
    public void setChecked(boolean checked) {
        // Must be read before super.setChecked, which updates isChecked().
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // The superclass constructor calls this before the fields exist: jump without animating.
        if (paint == null) {
            return;
        }
        float target = checked ? 1f : 0f;
        if (animator != null) {
            // Cancelling first keeps two animators from writing `position`. The new one starts
            // from the current value, so reversing midway continues smoothly.
            animator.cancel();
        }
        // getWindowToken() is null while detached; there the value is set directly because no
        // frames would show the animation.
        if (changed && getWindowToken() != null) {
            animator = ValueAnimator.ofFloat(position, target);
            animator.setDuration(150);
            animator.addUpdateListener(animation -> {
                position = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            position = target;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps an EXACTLY size and caps the wish under AT_MOST; at density 2 the wish
        // is 96 px wide plus horizontal padding.
        int width = resolveSize((int) (48 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Track keeps a 2:1 shape at most, centred in the view.
        float width = Math.min(right - left, height * 2f);
        // The track is centred horizontally: an inner area of 200 by 40 gives width 80, so left
        // moves in by 60.
        left += ((right - left) - width) / 2f;
        right = left + width;
        float radius = height / 2f;
        track.set(left, top, right, bottom);
        paint.setColor(blend(COLOR_OFF, COLOR_ON, position));
        // setColor also sets alpha, so the disabled alpha has to come after it; the thumb's later
        // setColor makes the thumb opaque again.
        paint.setAlpha(isEnabled() ? 255 : 110);
        canvas.drawRoundRect(track, radius, radius, paint);

        // The thumb is smaller than the track by 10% of the height; a height of 40 gives radius
        // 20, inset 4 and thumb radius 16.
        float inset = height * 0.1f;
        float thumbRadius = radius - inset;
        // The thumb centre moves from left+radius to right-radius; a track 80 wide with radius 20
        // gives 40 px of travel.
        float cx = left + radius + position * (width - 2 * radius);
        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }

    /**
     * Blends linearly per channel and truncates: a ratio of 0 gives `from`, 1 gives `to`, and 0.5
     * halves each channel sum.
     */
    private static int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        return Color.rgb(
                (int) (Color.red(from) * inverse + Color.red(to) * ratio),
                (int) (Color.green(from) * inverse + Color.green(to) * ratio),
                (int) (Color.blue(from) * inverse + Color.blue(to) * ratio));
    }
}
