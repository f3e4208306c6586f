/*
 * Sets offsets so that the space between neighbouring items and between the items and the list's
 * edges is always `spacing` pixels. It handles grids, horizontal linear lists, and any other
 * layout manager, which is treated as a vertical list. Each item's offsets come only from its
 * adapter position and the layout manager type.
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
 * Puts the same space between items and between the items and the list's edges.
 */
public class EqualSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public EqualSpacingDecoration(Context context, @DimenRes int spacingRes) {
        // getDimensionPixelSize rounds to whole pixels, so every offset below is an integer.
        spacing = context.getResources().getDimensionPixelSize(spacingRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, keep the rect as
        // RecyclerView passed it in.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // The column comes from the position alone, so each item is taken to span one column.
            int column = position % spanCount;
            // Each column gives up an equal share, so every gap, edges included, is `spacing` wide.
            outRect.left = spacing - column * spacing / spanCount;
            // A column's right plus the next column's left is exactly `spacing` even with integer
            // division: with spacing 10 and 3 columns, the lefts are 10, 7, 4 and the rights are
            // 3, 6, 10.
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets top space; every row's bottom space then also separates it
            // from the row below.
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // Only the first item gets a left edge; each item's right space is the gap to the next
            // one.
            outRect.left = position == 0 ? spacing : 0;
            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            // Vertical lists and any other layout manager land here: the first item gets the top
            // edge, and each bottom gives the gap below it.
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = position == 0 ? spacing : 0;
            outRect.bottom = spacing;
        }
    }
}
