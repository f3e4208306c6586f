/*
 * A three-tab bar inflated from a layout, with a badge on the upcoming tab. Each tab's click
 * handler highlights that tab, records it as the current tab and then tells the optional listener.
 * setCurrentTab selects a tab in code by simulating a click, so the listener fires just as it does
 * for a tap. Nothing is highlighted at construction; colours change only when a click runs.
 */
package com.bratetec.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.utility.ui.Ui;

public class GameSummaryTabView extends LinearLayout {

    final TextView activeTab;
    final TextView upcomingTab;
    final TextView finishedTab;
    final BadgeView upcomingBadgeView;
    /**
     * Background colours for tabs: the theme accent for the selected tab and plain black for the
     * others.
     */
    final int selectColor;
    final int deselectColor;

    private Tab currentTab;
    private OnTabClickListener listener;

    public GameSummaryTabView(Context context) {
        this(context, null);
    }

    public GameSummaryTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameSummaryTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_game_summary_tab, this);
        this.activeTab = (TextView) findViewById(R.id.activeTab);
        this.upcomingTab = (TextView) findViewById(R.id.upcomingTab);
        this.finishedTab = (TextView) findViewById(R.id.finishedTab);
        this.upcomingBadgeView = (BadgeView) findViewById(R.id.upcomingBadge);

        Resources resources = context.getResources();
        this.selectColor = resources.getColor(R.color.colorAccent);
        this.deselectColor = Color.BLACK;

        // Each handler highlights first, then updates currentTab, then dispatches, so a listener
        // calling getCurrentTab already sees the tapped tab.
        activeTab.setOnClickListener(v -> {
            onTabClick(v);
            currentTab = Tab.ACTIVE;
            dispatchClick(v, currentTab);
        });

        upcomingTab.setOnClickListener(v -> {
            onTabClick(v);
            currentTab = Tab.UPCOMING;
            dispatchClick(v, currentTab);
        });

        finishedTab.setOnClickListener(v -> {
            onTabClick(v);
            currentTab = Tab.FINISHED;
            dispatchClick(v, currentTab);
        });

        // The starting tab is set without painting any background, so all tabs keep their layout
        // colours until the first click.
        this.currentTab = Tab.ACTIVE;
    }

    /**
     * With no listener set, a click still changes the highlight and currentTab; it just isn't
     * reported.
     */
    void dispatchClick(View v, Tab tab) {
        if (listener != null) {
            listener.onClick(v, tab);
        }
    }

    /**
     * performClick runs the tab's own click handler, which reassigns the same tab, repaints the
     * highlight and notifies the listener, so calling this from inside onClick would recurse.
     */
    public void setCurrentTab(Tab currentTab) {
        this.currentTab = currentTab;
        switch (this.currentTab) {
            case ACTIVE:
                activeTab.performClick();
                break;
            case UPCOMING:
                upcomingTab.performClick();
                break;
            case FINISHED:
                finishedTab.performClick();
                break;
        }
    }

    /**
     * Only the upcoming tab carries a badge; the count goes to it unchanged.
     */
    public void setBadgeCount(int count) {
        upcomingBadgeView.setCount(count);
    }

    public Tab getCurrentTab() {
        return currentTab;
    }

    /**
     * Resets all three tabs to black and then paints v, so exactly one tab is highlighted when v
     * is one of them.
     */
    public void onTabClick(View v) {
        Ui.animateSelection(v);
        activeTab.setBackgroundColor(deselectColor);
        upcomingTab.setBackgroundColor(deselectColor);
        finishedTab.setBackgroundColor(deselectColor);
        v.setBackgroundColor(selectColor);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabClickListener {
        void onClick(View view, Tab tab);
    }

    public enum Tab {
        ACTIVE, UPCOMING, FINISHED
    }
}
