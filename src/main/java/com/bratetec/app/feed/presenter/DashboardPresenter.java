/*
 * Contract between the dashboard screen and its presenter. The screen reports clicks on period and
 * metric tabs, activity type and day pickers, reset, the club picker and club actions, and calls
 * the two lifecycle hooks.
 */
package com.bratetec.app.feed.presenter;

import android.view.View;

import com.bratetec.model.ActivityType;
import com.bratetec.model.Club;
import com.bratetec.model.ui.Day;

public interface DashboardPresenter {
    public void onPeriodTabClick(View view, int position, String periodTabTitle);
    public void onMetricTabClick(View view, int position, String metricTabTitle);
    public void onOpenActivitySelectionClick(View view);
    public void onSelectActivityClick(View view, ActivityType activityType);
    public void onDayItemClick(View view, Day day);
    public void onResetClick(View view);
    public void onClubLabelClick(View view);
    public void onClubItemClick(View view, Club club);
    public void onClubCloseButtonClick(View view);
    public void onCommentButtonClick(View view);
    public void onShareClubClick(View view);

    /**
     * Called once the hosting activity is created, so the presenter can set up the default tabs
     * and labels.
     */
    public void onActivityCreated();

    public void onActivityDestroy();
}
