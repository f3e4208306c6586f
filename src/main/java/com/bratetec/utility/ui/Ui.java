package com.bratetec.utility.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.bratetec.utility.image.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

/**
 * Small static view helpers: click and appear animations, colours and photos. Only initialize
 * needs the application; parseColor works without it.
 */
public final class Ui {
    private static final int CLICK_DURATION = 100;
    private static final int APPEAR_DURATION = 300;
    private static final int OUTLINE_WIDTH_DP = 1;
    private static final int OUTLINE_RADIUS_DP = 4;

    private static Context context;

    private Ui() {
    }

    public static void initialize(Context context) {
        Ui.context = context.getApplicationContext();
    }

    /**
     * Presses the view in and lets it spring back.
     */
    public static void animateClick(final View view) {
        view.animate().cancel();
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(CLICK_DURATION)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(CLICK_DURATION)
                        .setInterpolator(new OvershootInterpolator()).start())
                .start();
    }

    /**
     * Fades the view in while it grows to its full size.
     */
    public static void animateAppear(View view) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(APPEAR_DURATION)
                .setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * A short bounce that marks the view as the chosen one.
     */
    public static void animateSelection(final View view) {
        view.animate().cancel();
        view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(CLICK_DURATION)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(CLICK_DURATION)
                        .setInterpolator(new DecelerateInterpolator()).start())
                .start();
    }

    /**
     * Colours the view's background with a hex colour such as "#ff7f49" or "ff7f49". A null or
     * unreadable colour leaves the view unchanged.
     */
    public static void setAccentColor(View view, String hexColor) {
        if (hexColor == null) return;
        String hex = hexColor.trim();
        if (!hex.startsWith("#")) hex = "#" + hex;
        int color;
        try {
            color = Color.parseColor(hex);
        } catch (IllegalArgumentException e) {
            return;
        }
        setBackgroundColor(view, color);
    }

    /**
     * Keeps a shaped background (its corners) and only changes its fill; other backgrounds are
     * replaced by the plain colour.
     */
    public static void setBackgroundColor(View view, int color) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /**
     * Gives the view a transparent background with a thin rounded outline in the colour.
     */
    public static void setOutlineColor(View view, int color) {
        GradientDrawable outline = new GradientDrawable();
        outline.setColor(Color.TRANSPARENT);
        outline.setStroke(dp(view, OUTLINE_WIDTH_DP), color);
        outline.setCornerRadius(dp(view, OUTLINE_RADIUS_DP));
        view.setBackground(outline);
    }

    /**
     * Loads the photo at the url into the view, cropped to a circle.
     */
    public static void setPhoto(ImageView view, String url) {
        Context ctx = view.getContext();
        Glide.with(ctx).load(url).bitmapTransform(new CropCircleTransformation(ctx)).into(view);
    }

    /**
     * Converts {r, g, b, a} with r, g and b in 0..255 and a in 0..1 into an ARGB colour; out of
     * range values are clamped. {255, 127, 73, .8f} gives 0xCCFF7F49.
     */
    public static int parseColor(float[] rgba) {
        int r = clamp(Math.round(rgba[0]));
        int g = clamp(Math.round(rgba[1]));
        int b = clamp(Math.round(rgba[2]));
        int a = rgba.length > 3 ? clamp(Math.round(rgba[3] * 255f)) : 255;
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    private static int dp(View view, int dp) {
        Context ctx = context != null ? context : view.getContext();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ctx.getResources().getDisplayMetrics()));
    }
}
