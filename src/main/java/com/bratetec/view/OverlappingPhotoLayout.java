/*
 * Shows up to five round photos in a row. setImages keeps one reused CircleImageView per URL and
 * loads each URL into its view with Glide. onMeasure makes every photo a square sized from the
 * height; onLayout places each photo 65% of that size to the right of the one before, so later
 * photos cover earlier ones. drawChild draws a white ring around each child right after it, before
 * the next photo covers it.
 */
package com.bratetec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratetec.R;
import com.bratetec.utility.ui.view.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A row of round photos, each one partly covering the one before it, with a white ring around
 * each. Shows at most getMaxDisplayPhoto() photos.
 */
public class OverlappingPhotoLayout extends ViewGroup {

    private static final int MAX_DISPLAY_PHOTO = 5;
    /** Share of a photo's width hidden under the next photo. */
    private static final float OVERLAP = 0.35f;
    private static final int DEFAULT_SIZE_DP = 32;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlappingPhotoLayout(Context context) {
        this(context, null);
    }

    public OverlappingPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        // The ring is 2 dp wide.
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public int getMaxDisplayPhoto() {
        return MAX_DISPLAY_PHOTO;
    }

    /**
     * Shows the first getMaxDisplayPhoto() URLs, in list order from left to right.
     */
    public void setImages(List<String> imageUrls) {
        // An empty list removes every photo and measures the layout to zero content width.
        int count = Math.min(imageUrls.size(), MAX_DISPLAY_PHOTO);
        while (getChildCount() > count) {
            // Extra views are removed from the end, so the leading views are kept and reloaded.
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            CircleImageView photo = new CircleImageView(getContext());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(photo);
        }
        // Every call reloads all shown photos, even ones whose URL did not change.
        for (int i = 0; i < count; i++) {
            Glide.with(getContext())
                    .load(imageUrls.get(i))
                    .placeholder(R.drawable.image_default_placeholder)
                    .dontAnimate()
                    .into((ImageView) getChildAt(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The 32 dp default is used when the height is unspecified, and as an upper limit under
        // AT_MOST.
        int defaultSize = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        // EXACTLY and AT_MOST heights give the available height minus padding, and the AT_MOST
        // case is then capped at the default.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? defaultSize
                : MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            size = Math.min(size, defaultSize);
        }
        size = Math.max(0, size);
        int count = getChildCount();
        // The step is truncated: a size of 64 gives a step of 41, so five photos need 64 + 4*41 =
        // 228 px.
        int step = (int) (size * (1f - OVERLAP));
        int width = count == 0 ? 0 : size + (count - 1) * step;
        int photoSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(photoSpec, photoSpec);
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            child.layout(left, top, left + size, top + size);
            // Uses the same truncated step as onMeasure, so the laid-out row matches the measured
            // width.
            left += (int) (size * (1f - OVERLAP));
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The ring sits over this photo but under the next one; it is inset by half the stroke so
        // it stays inside the photo's bounds.
        boolean more = super.drawChild(canvas, child, drawingTime);
        float radius = child.getWidth() / 2f;
        canvas.drawCircle(child.getLeft() + radius, child.getTop() + radius,
                radius - ringPaint.getStrokeWidth() / 2f, ringPaint);
        return more;
    }
}
