/*
 * Switches the dashboard's flipper panels and passes their clicks on to the activity's dashboard
 * presenter. The constructor finds the DashboardView and attaches a listener to each of its four
 * panels. The up, back and close buttons change the shown panel directly. Reset, tab, day, club,
 * activity-type, share and comment clicks go to the presenter, which then calls the setters here
 * to fill lists and labels. startShareActivity builds a plain-text share chooser that carries the
 * club code.
 */
package com.bratetec.app.feed.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.view.View;

import com.bratetec.R;
import com.bratetec.app.club.view.ClubSelectionView;
import com.bratetec.app.common.BaseUi;
import com.bratetec.app.feed.view.ActivityTypeSelectionView;
import com.bratetec.app.feed.view.DashboardHeaderView;
import com.bratetec.app.feed.view.DashboardView;
import com.bratetec.app.feed.view.LeaderboardSettingsView;
import com.bratetec.app.main.activity.MainActivity;
import com.bratetec.model.ActivityType;
import com.bratetec.model.Club;
import com.bratetec.model.ui.Day;

import java.util.ArrayList;
import java.util.List;

public class DashboardUiImpl extends BaseUi implements DashboardUi {

    /**
     * The root dashboard view is looked up once in the constructor, and every panel is reached
     * through its getters.
     */
    private DashboardView dashboardView;

    /**
     * The activity's layout must already be set, since the dashboard view is found by id and every
     * panel listener is wired here.
     */
    public DashboardUiImpl(final MainActivity activity) {
        super(activity);

        this.dashboardView = (DashboardView) activity.findViewById(R.id.view_dashboard);

        this.dashboardView.getDashboardHeaderView().setOnClickListener(new DashboardHeaderView.OnClickListener() {
            @Override
            public void onUpButtonClick(View v) {
                // The up button opens the settings panel without involving the presenter.
                showChildView(SETTINGS);
            }

            @Override
            public void onClubLabelClick(View v) {
                activity.getDashboardPresenter().onClubLabelClick(v);
                showChildView(CLUB);
            }

            @Override
            public void onCommentButtonClick(View v) {
                activity.getDashboardPresenter().onCommentButtonClick(v);
            }
        });

        this.dashboardView.getLeaderboardSettingsView().setOnClickListener(new LeaderboardSettingsView.OnClickListener() {
            @Override
            public void onBackButtonClick(View v) {
                showChildView(HEADER);
            }

            @Override
            public void onResetButtonClick(View v) {
                activity.getDashboardPresenter().onResetClick(v);
            }

            @Override
            public void onSelectActivityTypeClick(View v) {
                activity.getDashboardPresenter().onOpenActivitySelectionClick(v);
                showChildView(ACTIVITY_TYPE);
            }

            @Override
            public void onMetricTabClick(View v, int position, String metricTabTitle) {
                // Tab, day and activity-type clicks are dropped while the activity has no
                // presenter.
                if (activity.getDashboardPresenter() != null) {
                    activity.getDashboardPresenter().onMetricTabClick(v, position, metricTabTitle);
                }
            }

            @Override
            public void onPeriodTabClick(View v, int position, String period) {
                if (activity.getDashboardPresenter() != null) {
                    activity.getDashboardPresenter().onPeriodTabClick(v, position, period);
                }
            }

            @Override
            public void onDayItemClick(View v, Day day) {
                if (activity.getDashboardPresenter() != null) {
                    activity.getDashboardPresenter().onDayItemClick(v, day);
                }
            }
        });

        this.dashboardView.getActivityTypeSelectionView().setOnClickListener(new ActivityTypeSelectionView.OnClickListener() {
            @Override
            public void onBackButtonClick(View v) {
                showChildView(SETTINGS);
            }

            @Override
            public void onActivityTypeItemClick(View v, ActivityType activityType) {
                if (activity.getDashboardPresenter() != null) {
                    activity.getDashboardPresenter().onSelectActivityClick(v, activityType);
                }
            }
        });

        this.dashboardView.getClubSelectionView().setOnClickListener(new ClubSelectionView.OnClickListener() {
            @Override
            public void onCloseButtonClick(View v) {
                showChildView(HEADER);
            }

            @Override
            public void onShareButtonClick(View v) {
                activity.getDashboardPresenter().onShareClubClick(v);
            }

            @Override
            public void onClubItemClick(View v, Club club) {
                activity.getDashboardPresenter().onClubItemClick(v, club);
            }
        });
    }

    @Override
    public void showChildView(@ChildIndex int index) {
        // ViewFlipper picks children by position, so HEADER through CLUB select the first through
        // fourth child. The platform wraps an out-of-range index to the first or last child
        // instead of failing.
        dashboardView.getViewFlipper().setDisplayedChild(index);
    }

    @Override
    public void setClubs(List<Club> clubs, int colorScheme) {
        dashboardView.getClubSelectionView().setClubs(clubs);
        dashboardView.getClubSelectionView().setColorScheme(colorScheme);
    }

    @Override
    public void setPeriods(List<Day> periods) {
        dashboardView.getLeaderboardSettingsView().setPeriods(periods);
        // After new periods are set, the strip is scrolled back to its left end, so a replaced
        // list does not keep the old scroll offset.
        dashboardView.getLeaderboardSettingsView().scrollPeriodToLeft();
    }

    @Override
    public void setActivityTypes(List<ActivityType> types) {
        dashboardView.getActivityTypeSelectionView().setActivityTypes(types);
    }

    @Override
    public void setMetricTab(String[] metrics) {
        dashboardView.getLeaderboardSettingsView().setMetricTab(metrics);
    }

    @Override
    public void setPeriodTab(String[] periods) {
        dashboardView.getLeaderboardSettingsView().setPeriodTab(periods);
    }

    @Override
    public void setActivityTypeLabel(ActivityType activityType) {
        // The settings panel shows the string returned by getHuman(), so a null type throws here.
        dashboardView.getLeaderboardSettingsView().setActivityType(activityType.getHuman());
    }

    @Override
    public void setClubNameLabel(String clubName) {
        // The name is written to both the settings panel and the header, so the two labels always
        // match.
        dashboardView.getLeaderboardSettingsView().setClubName(clubName);
        dashboardView.getDashboardHeaderView().setClubName(clubName);
    }

    @Override
    public void setSettingsLabel(String label) {
        dashboardView.getDashboardHeaderView().setSettingsDescription(label);
    }

    @Override
    public void setSelectedMetricTab(int selectedIndex) {
        dashboardView.getLeaderboardSettingsView().setSelectedMetricTab(selectedIndex);
    }

    @Override
    public void setSelectedPeriodTab(int selectedIndex) {
        dashboardView.getLeaderboardSettingsView().setSelectedPeriodTab(selectedIndex);
    }

    @Override
    public void showCommentButton(boolean show) {
        dashboardView.getDashboardHeaderView().showCommentButton(show);
    }

    @Override
    public void startShareActivity(Club club) {
        // This holds one explicit share intent per eligible app. The first one becomes the
        // chooser's base intent and the rest are offered as extra entries.
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // This finds every activity that accepts a plain-text ACTION_SEND. Flags of 0 add no
        // filter such as default-only matching.
        List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(shareIntent, 0);
        if ( ! resInfo.isEmpty()){
            for (ResolveInfo info : resInfo) {
                String packageName = info.activityInfo.packageName;
                // Apps whose package name contains "facebook", in any letter case, are left out.
                if (packageName.toLowerCase().contains("facebook")) {
                    continue;
                }
                Intent targetedShareIntent = new Intent();
                // Each intent targets one app's activity by component, so the chooser lists
                // exactly these apps, each receiving the club code as the shared text.
                targetedShareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                targetedShareIntent.setAction(Intent.ACTION_SEND);
                targetedShareIntent.setType("text/plain");
                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, "CLUB CODE IS: " + club.getCode());
                targetedShareIntent.setPackage(packageName);
                targetedShareIntents.add(targetedShareIntent);
            }
            if ( ! targetedShareIntents.isEmpty()) {
                // remove(0) takes the first intent out before the rest become the array, so that
                // app is not listed twice. For example, three matching apps with one skipped give
                // two intents: one base and one extra. When none are left, nothing starts.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Share via");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
                activity.startActivity(chooserIntent);
            }
        }
    }

    @Override
    public void showShareButton(boolean show) {
        // GONE is used instead of INVISIBLE, so the hidden share button takes no room in the club
        // panel.
        dashboardView.getClubSelectionView().getShareButton().setVisibility(show ? View.VISIBLE: View.GONE);
    }
}
