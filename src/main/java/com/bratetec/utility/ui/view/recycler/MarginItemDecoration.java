/*
 * Sets offsets that put `margin` pixels between neighbouring items and none against the list's
 * edges. It handles grids, horizontal linear lists, and any other layout manager, which is treated
 * as a vertical list. The offsets depend only on the item's adapter position and the layout
 * manager type.
 */
package com.bratetec.utility.ui.view.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a margin between neighbouring items only, none at the list's edges.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public MarginItemDecoration(@DimenRes int marginRes, Context context) {
        margin = context.getResources().getDimensionPixelSize(marginRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position keep the rect unchanged.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            int column = position % spanCount;
            // Inner gaps only: the first column keeps its left edge, the last its right edge.
            outRect.left = column * margin / spanCount;
            outRect.right = margin - (column + 1) * margin / spanCount;
            // Every row after the first gets the margin above it, so the first row sits flush with
            // the top.
            outRect.top = position >= spanCount ? margin : 0;
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // The gap goes before each item except the first; nothing is added after the last.
            outRect.left = position > 0 ? margin : 0;
        } else {
            // In a vertical list, and for any other layout manager, the gap goes above each item
            // except the first.
            outRect.top = position > 0 ? margin : 0;
        }
    }
}
