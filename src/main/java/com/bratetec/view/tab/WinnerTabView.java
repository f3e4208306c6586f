/*
 * Winner tab: titled "Winner", with the trophy icon, the tab_selected color when selected and
 * white when not.
 */
package com.bratetec.view.tab;

import android.content.Context;
import android.graphics.Color;

import com.bratetec.R;

public class WinnerTabView extends TabView {
    public static final String TAG = WinnerTabView.class.getSimpleName();

    public WinnerTabView(Context context) {
        // The title and icon are applied by TabView's constructor, which calls getDrawableId
        // before this class is ready.
        super(context, "Winner");
    }

    @Override
    public int getDrawableId() {
        return R.drawable.ic_tab_trophy;
    }

    @Override
    public int getSelectedColor() {
        return getContext().getResources().getColor(R.color.tab_selected);
    }

    @Override
    public int getDeselectedColor() {
        return Color.WHITE;
    }
}
