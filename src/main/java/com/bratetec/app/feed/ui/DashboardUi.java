/*
 * Declares the view side of the dashboard: which of its four stacked panels is shown, the club,
 * period, activity-type and tab data each panel lists, the labels repeated in the header and
 * settings panels, and the share and comment controls. DashboardUiImpl implements it on top of a
 * DashboardView.
 */
package com.bratetec.app.feed.ui;

import android.support.annotation.IntDef;

import com.bratetec.model.ActivityType;
import com.bratetec.model.Club;
import com.bratetec.model.ui.Day;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface DashboardUi {

    /**
     * These four constants must follow the order of the flipper's children, because showChildView
     * passes them straight through as child positions.
     */
    int HEADER = 0;
    int SETTINGS = 1;
    int ACTIVITY_TYPE = 2;
    int CLUB = 3;

    /**
     * Index of each child in {@link com.bratetec.app.feed.view.DashboardView#getViewFlipper()}
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HEADER, SETTINGS, ACTIVITY_TYPE, CLUB})
    @interface ChildIndex {
    }

    void showCommentButton(boolean show);

    void showChildView(@ChildIndex int index);

    void setClubs(List<Club> clubs, int colorScheme);

    void setPeriods(List<Day> periods);

    void setActivityTypes(List<ActivityType> activityTypes);

    void setMetricTab(String[] metrics);

    void setPeriodTab(String[] periods);

    void setSelectedMetricTab(int selectedIndex);

    void setSelectedPeriodTab(int selectedIndex);

    void setActivityTypeLabel(ActivityType activityType);

    void setClubNameLabel(String clubName);

    void setSettingsLabel(String label);

    void startShareActivity(Club club);

    void showShareButton(boolean show);
}
