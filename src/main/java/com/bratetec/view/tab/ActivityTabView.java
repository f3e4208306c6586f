/*
 * Activity tab: titled "Activity", with the all-activities icon, the tab_selected color when
 * selected and white when not.
 */
package com.bratetec.view.tab;

import android.content.Context;
import android.graphics.Color;

import com.bratetec.R;

public class ActivityTabView extends TabView {
    public static final String TAG = ActivityTabView.class.getSimpleName();

    public ActivityTabView(Context context) {
        // The title is fixed here; TabView sets the title text and icon during construction.
        super(context, "Activity");
    }

    @Override
    public int getDrawableId() {
        return R.drawable.ic_tab_all_activities;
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
