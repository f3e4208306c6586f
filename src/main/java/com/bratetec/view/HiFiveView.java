/*
 * A hand icon with an optional count and a one-shot high-five animation. setHiFiveCount shows or
 * hides the count, then posts a sizing pass once the hand has been laid out. That pass makes the
 * animated hand twice the hand's size and scales the count text to the hand. animateHiFive plays a
 * background burst and a grow-then-shrink hand, guarded by the animating flag. When it ends it
 * shows the new count, disables the view and notifies the listener.
 */
package com.bratetec.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.utility.ui.interpolator.common.Interpolators;

public class HiFiveView extends FrameLayout {

    public static final String TAG = HiFiveView.class.getSimpleName();

    private ImageView handImageView;
    TextView countView;
    View handBackgroundView;
    ImageView animatedHandView;
    /**
     * True from the start of animateHiFive until onAnimationEnd, so a second call during a run
     * returns at once.
     */
    boolean animating;

    public HiFiveView(Context context) {
        this(context, null);
    }

    public HiFiveView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HiFiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout rootView = (FrameLayout) inflater.inflate(R.layout.view_hifive, this);
        this.countView = (TextView) rootView.findViewById(R.id.countView);
        this.animatedHandView = (ImageView) rootView.findViewById(R.id.animatedHandView);
        this.handImageView = (ImageView) rootView.findViewById(R.id.hand);
        this.handBackgroundView = rootView.findViewById(R.id.handBackground);
    }

    public void setHiFiveCount(Integer count) {
        // A null or zero count hides the count view; any other value, negatives included, is shown
        // as text.
        if (count == null || count == 0) {
            countView.setVisibility(GONE);
        } else {
            countView.setVisibility(VISIBLE);
            countView.setText(String.valueOf(count));
        }

        // Posting defers sizing until after layout; before that handImageView reports a width and
        // height of 0, which would give zero-sized views.
        post(new Runnable() {
            @Override
            public void run() {
                adjustAnimatedHandViewSize();
                adjustCountViewSize();
            }
        });
    }

    public void setHiFiveColor(int color) {
        handImageView.setColorFilter(color);
    }

    /**
     * Changes only clickability and alpha, not isEnabled, so the isEnabled check in animateHiFive
     * is unaffected.
     */
    public void disableHiFive() {
        setClickable(false);
        handImageView.setAlpha(0.3f);
    }

    public void enableHiFive() {
        setClickable(true);
        handImageView.setAlpha(1.0f);
    }

    /**
     * The animated hand is twice the resting hand's size, e.g. 48x48 px becomes 96x96 px.
     */
    public void adjustAnimatedHandViewSize() {
        int width = handImageView.getWidth();
        int height = handImageView.getHeight();
        ViewGroup.LayoutParams layoutParams = animatedHandView.getLayoutParams();
        layoutParams.width = width * 2;
        layoutParams.height = height * 2;
        animatedHandView.setLayoutParams(layoutParams);
    }

    /**
     * The text size is a quarter of the hand's larger side in dp, e.g. 96 px at density 2 gives 48
     * dp and text size 12 (setTextSize defaults to sp).
     */
    public void adjustCountViewSize() {
        int size = Math.max(handImageView.getWidth(), handImageView.getHeight());
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        float sizeInDp  = size / metrics.density;
        float textSize = sizeInDp / 4.0f;
        countView.setTextSize(textSize);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) countView.getLayoutParams();
        layoutParams.topMargin = (int) textSize * 2;
        // Margins are set in pixels from that same number: text size 12 gives topMargin 24 and
        // leftMargin 12 - 6 = 6.
        layoutParams.leftMargin = (int) textSize - (int) (textSize / 2.0f);
        countView.setLayoutParams(layoutParams);
    }

    /**
     * Runs only when the view is enabled and no animation is in progress; otherwise it returns
     * without calling the listener.
     */
    public void animateHiFive(final int count, final OnAnimationEndListener listener) {
        if(!isEnabled()) return;
        if (animating) return;
        animating = true;

        handBackgroundView.setVisibility(VISIBLE);
        animatedHandView.setVisibility(VISIBLE);

        // Resets both overlays to 10% scale and an opaque background, because a previous run
        // leaves the background at alpha 0 and the hand at scale 0.
        handBackgroundView.setScaleY(0.1f);
        handBackgroundView.setScaleX(0.1f);
        handBackgroundView.setAlpha(1.0f);

        animatedHandView.setScaleY(0.1f);
        animatedHandView.setScaleX(0.1f);

        AnimatorSet animatorSet = new AnimatorSet();

        // background animation
        ObjectAnimator bgScaleUpY = ObjectAnimator.ofFloat(handBackgroundView, "scaleY", 0.1f, 1f);
        bgScaleUpY.setDuration(200);
        bgScaleUpY.setInterpolator(Interpolators.DECELERATE.interpolator());

        ObjectAnimator bgScaleUpX = ObjectAnimator.ofFloat(handBackgroundView, "scaleX", 0.1f, 1f);
        bgScaleUpX.setDuration(200);
        bgScaleUpX.setInterpolator(Interpolators.DECELERATE.interpolator());

        ObjectAnimator bgFade = ObjectAnimator.ofFloat(handBackgroundView, "alpha", 1f, 0f);
        bgFade.setDuration(200);
        bgFade.setStartDelay(150);
        bgFade.setInterpolator(Interpolators.DECELERATE.interpolator());

        // animated hand animation
        ObjectAnimator handScaleUpY = ObjectAnimator.ofFloat(animatedHandView, "scaleY", 0.1f, 1f);
        handScaleUpY.setDuration(300);
        handScaleUpY.setInterpolator(Interpolators.DECELERATE.interpolator());

        ObjectAnimator handScaleUpX = ObjectAnimator.ofFloat(animatedHandView, "scaleX", 0.1f, 1f);
        handScaleUpX.setDuration(300);
        handScaleUpX.setInterpolator(Interpolators.DECELERATE.interpolator());

        ObjectAnimator handScaleDownY = ObjectAnimator.ofFloat(animatedHandView, "scaleY", 1f, 0f);
        handScaleDownY.setDuration(300);
        handScaleDownY.setInterpolator(Interpolators.ACCELERATE.interpolator());

        ObjectAnimator handScaleDownX = ObjectAnimator.ofFloat(animatedHandView, "scaleX", 1f, 0f);
        handScaleDownX.setDuration(300);
        handScaleDownX.setInterpolator(Interpolators.ACCELERATE.interpolator());

        // Timing: the background grows for 0-200 ms and fades for 150-350 ms. The hand grows for
        // 0-300 ms and then shrinks for 300-600 ms, because the shrink is ordered after
        // handScaleUpY.
        animatorSet.playTogether(bgScaleUpY, bgScaleUpX, bgFade, handScaleUpX);
        animatorSet.play(handScaleDownY).with(handScaleDownX).after(handScaleUpY);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The count shown is the one passed to animateHiFive, and it is shown even when 0,
                // unlike in setHiFiveCount.
                animating = false;

                handBackgroundView.setVisibility(View.GONE);
                animatedHandView.setVisibility(View.GONE);

                countView.setVisibility(VISIBLE);
                countView.setText(
                        String.format("%d", count));

                // After one high five the hand stays dimmed and unclickable until enableHiFive is
                // called.
                disableHiFive();

                if (listener != null) {
                    listener.onEnd(HiFiveView.this);
                }
            }
        });

        animatorSet.start();
    }

    public interface OnAnimationEndListener {
        void onEnd(View view);
    }

}
