/*
 * Leaderboard tab: titled "Leaderboard", with the leaderboard icon, the tab_selected color when
 * selected and white when not.
 */
package com.bratetec.view.tab;

import android.content.Context;
import android.graphics.Color;

import com.bratetec.R;

public class LeaderboardTabView extends TabView {
    public static final String TAG = LeaderboardTabView.class.getSimpleName();

    public LeaderboardTabView(Context context) {
        // TabView calls getDrawableId during this constructor, so the icon must come from a
        // constant.
        super(context, "Leaderboard");
    }

    @Override
    public int getDrawableId() {
        return R.drawable.ic_tab_leaderboard;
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
