package com.bratetec.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Base for ListView and Spinner adapters over a list. Subclasses supply getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Kept by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    protected List<T> items;

    /**
     * Highest position that has played its enter animation; recycled rows don't play it again.
     */
    private int lastAnimatedPosition = -1;

    public BaseListAdapter(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected void loadImage(Context context, ImageView view, String url) {
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .into(view);
    }

    /**
     * Rows slide up and fade in the first time their position is shown.
     */
    protected void playEnterAnimation(View view, int position) {
        if (position <= lastAnimatedPosition) {
            return;
        }
        lastAnimatedPosition = position;
        view.setAlpha(0f);
        view.setTranslationY(view.getResources().getDisplayMetrics().density * 24);
        view.animate()
                .alpha(1f)
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(300)
                .setStartDelay(Math.min(position, 5) * 40)
                .start();
    }
}
