/*
 * Drives the dashboard from a single FeedSettings object that holds club, activity type, day with
 * period, and metric. Each UI event changes that object, refreshes the dashboard labels, and
 * usually hands the same settings to FeedPresenter so the feed reloads. Activity types and clubs
 * are fetched with Rx on the io scheduler and delivered on the main thread. Each subscription is
 * passed to collect, and dispose in onActivityDestroy releases them. onActivityCreated must run
 * before the dashboard shows anything, because it fills the tabs and labels.
 */
package com.bratetec.app.feed.presenter;

import android.view.View;

import com.bratetec.R;
import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.app.feed.adapter.feed.FeedAdapter;
import com.bratetec.app.feed.ui.DashboardUi;
import com.bratetec.datasource.manager.ClubResource;
import com.bratetec.datasource.manager.FeedResource;
import com.bratetec.model.ActivityType;
import com.bratetec.model.Club;
import com.bratetec.model.FlagScheme;
import com.bratetec.model.MessageThread;
import com.bratetec.model.ui.Day;
import com.bratetec.model.ui.FeedSettings;
import com.bratetec.module.Injector;
import com.bratetec.utility.rx.SimpleSubscriber;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class DashboardPresenterImpl extends BasePresenter implements DashboardPresenter {

    /**
     * Joins the parts of the settings label, giving for example "metric • today • activity".
     */
    private static final String SEPARATOR = " \u2022 ";
    /**
     * Index 0 of each array is the default tab. PERIODS order must match the 0/1/2 mapping in
     * onPeriodTabClick, and METRICS[0] must match the Metric.POINTS set on reset.
     */
    private static final String[] METRICS = new String[] {FeedAdapter.Metric.POINTS, FeedAdapter.Metric.STEPS, FeedAdapter.Metric.DISTANCE};
    private static final String[] PERIODS = new String[] {"day", "week", "month"};

    /**
     * Keyed by the value of preferences.getSelectedFlagScheme(); when the key is missing, the club
     * list falls back to the red colour.
     */
    protected Map<Integer, FlagScheme> schemeMap;

    DashboardUi dashboard;
    protected FeedPresenter feedPresenter;
    private ActivityUi activity;
    protected ClubResource clubResource;
    protected FeedResource feedResource;
    /**
     * Stays null until the first load finishes. After that, opening the activity selection makes
     * no new request.
     */
    protected List<ActivityType> activityTypes;
    /**
     * The same instance is mutated in place and passed to feedPresenter on every change.
     */
    private FeedSettings settings;

    public DashboardPresenterImpl(DashboardUi dashboard,
                                  ActivityUi activity,
                                  FeedPresenter feedPresenter) {
        this.dashboard = dashboard;
        this.activity = activity;
        this.feedPresenter = feedPresenter;
        // Starts on today with the DAY period; onActivityCreated sets these defaults again along
        // with club and activity type.
        settings = new FeedSettings.Builder(new Day(timeProvider.currentDate(), Day.Period.DAY))
                .build();
        Injector.$().inject(this);
    }

    /**
     * Rebuilds the period strip from the day's period and date, refreshes both labels, and then
     * tells feedPresenter about the new settings. Reset and period changes go through here.
     */
    void updateSettingsView(FeedSettings settings) {
        Day day = settings.getDay();
        Day.Period period = day.getPeriod();
        dashboard.setPeriods(period.periods(day.getDate()));
        dashboard.setSettingsLabel(getSettingsLabel(settings));
        dashboard.setActivityTypeLabel(settings.getActivityType());
        feedPresenter.onSettingsChanged(settings);
    }

    @Override
    public void onActivityCreated() {
        // Tab index 0 and the DAY period, MAIN club and ALL activity type set below must stay in
        // step. feedPresenter is not notified here.
        dashboard.setMetricTab(METRICS);
        dashboard.setPeriodTab(PERIODS);
        dashboard.setSelectedMetricTab(0);
        dashboard.setSelectedPeriodTab(0);
        settings.setClub(Club.MAIN);
        settings.setActivityType(ActivityType.ALL);
        settings.setDay(new Day(timeProvider.currentDate(), Day.Period.DAY));
        Day day = settings.getDay();
        dashboard.setPeriods(day.getPeriod().periods(day.getDate()));
        dashboard.setSettingsLabel(getSettingsLabel(settings));
        dashboard.showShareButton(false);
        dashboard.setClubNameLabel(settings.getClub().getDisplayName());
    }

    @Override
    public void onActivityDestroy() {
        dispose();
    }

    @Override
    public void onPeriodTabClick(View view, int position, String periodTabTitle) {
        Day day = settings.getDay();
        // The date is reset to today before the period changes, so a new period tab always starts
        // at the current date. A position outside 0 to 2 keeps the old period but still resets the
        // date.
        day.setDate(timeProvider.currentDate());
        if (position == 0) {
            day.setPeriod(Day.Period.DAY);
        } else if (position == 1) {
            day.setPeriod(Day.Period.WEEK);
        } else if (position == 2){
            day.setPeriod(Day.Period.MONTH);
        }
        updateSettingsView(settings);
    }

    @Override
    public void onMetricTabClick(View view, int position, String metricTabTitle) {
        // The metric is taken from the tab's title text, not from its position, so the titles must
        // be the METRICS values.
        settings.setMetric(metricTabTitle);
        dashboard.setSettingsLabel(getSettingsLabel(settings));
        feedPresenter.onMetricChanged(settings.getMetric());
    }

    @Override
    public void onOpenActivitySelectionClick(View view) {
        if (activityTypes == null) {
            collect(feedResource.getActivityTypes()
                    .subscribeOn(ioScheduler)
                    .observeOn(mainThreadScheduler)
                    .subscribe(new SimpleSubscriber<List<ActivityType>>() {
                        @Override
                        public void onNext(List<ActivityType> activityTypes) {
                            DashboardPresenterImpl.this.activityTypes = activityTypes;
                            // ALL is inserted at index 0 of the returned list itself, so that list
                            // must be modifiable. The dashboard receives it with ALL first.
                            DashboardPresenterImpl.this.activityTypes.add(0, ActivityType.ALL);
                            dashboard.setActivityTypes(activityTypes);
                        }
                    }));
        }
    }

    @Override
    public void onSelectActivityClick(View view, ActivityType activityType) {
        settings.setActivityType(activityType);
        dashboard.setActivityTypeLabel(activityType);
        dashboard.setSettingsLabel(getSettingsLabel(settings));
        feedPresenter.onSettingsChanged(settings);
    }

    @Override
    public void onDayItemClick(View view, Day day) {
        // Only the day changes. The period tab selection is left as it is, and the period strip is
        // not rebuilt.
        settings.setDay(day);
        dashboard.setSettingsLabel(getSettingsLabel(settings));
        feedPresenter.onSettingsChanged(settings);
    }

    @Override
    public void onResetClick(View view) {
        // Resets tabs, activity type, day and metric, but leaves the selected club unchanged.
        dashboard.setSelectedMetricTab(0);
        dashboard.setSelectedPeriodTab(0);
        settings.setActivityType(ActivityType.ALL);
        settings.setDay(new Day(timeProvider.currentDate(), Day.Period.DAY));
        settings.setMetric(FeedAdapter.Metric.POINTS);
        updateSettingsView(settings);
    }

    @Override
    public void onClubLabelClick(View view) {
        // Clubs are fetched again on every click, with no cache. MAIN is put first in the list,
        // and it is coloured with the selected flag scheme's colour A, or red if there is none.
        collect(clubResource.getMyClubs()
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe(new SimpleSubscriber<List<Club>>() {
                    @Override
                    public void onNext(List<Club> clubs) {
                        clubs.add(0, Club.MAIN);
                        FlagScheme scheme = schemeMap.get(preferences.getSelectedFlagScheme());
                        if (scheme != null) {
                            dashboard.setClubs(clubs, scheme.getColorA());
                        } else {
                            dashboard.setClubs(clubs, app.getResources().getColor(R.color.red));
                        }
                    }
                }));
    }

    @Override
    public void onClubCloseButtonClick(View view) {

    }

    @Override
    public void onCommentButtonClick(View view) {
        // The message thread is built from whichever club is currently selected in settings.
        MessageThread messageThread = new MessageThread();
        Club club = settings.getClub();
        messageThread.setClubName(club.getDisplayName());
        messageThread.setClubImage(club.getImageUrl());
        messageThread.setTargetClubId(club.getId());
        activity.startMessageActivity(messageThread);
    }

    @Override
    public void onClubItemClick(View view, Club club) {
        // The share and comment buttons are shown only for clubs other than MAIN.
        dashboard.showShareButton(!club.equals(Club.MAIN));
        dashboard.setClubNameLabel(club.getDisplayName());
        dashboard.showCommentButton(!club.equals(Club.MAIN));
        settings.setClub(club);
        feedPresenter.onSettingsChanged(settings);
    }

    @Override
    public void onShareClubClick(View view) {
        dashboard.startShareActivity(settings.getClub());
    }

    /**
     * Joins metric, day label and, unless the type is ALL, the activity type's human name, then
     * lower-cases the whole string. With ALL and today's date in DAY period, the label is the
     * metric followed by " • today".
     */
    String getSettingsLabel(FeedSettings settings) {
        Day day = settings.getDay();
        ActivityType activityType = settings.getActivityType();
        StringBuilder sb = new StringBuilder();
        sb.append(settings.getMetric());
        sb.append(SEPARATOR);
        sb.append(getDayLabel(day));
        if (!activityType.equals(ActivityType.ALL)) {
            sb.append(SEPARATOR).append(activityType.getHuman());
        }
        return sb.toString().toLowerCase();
    }

    /**
     * DAY uses "today" for the current date and minority otherwise, WEEK always uses minority, and
     * MONTH or any other period uses majority.
     */
    String getDayLabel(Day day) {
        DateTime dateTime = day.getDate();
        Day.Period period = day.getPeriod();
        String label;
        if (period == Day.Period.DAY) {
            label = timeProvider.isToday(dateTime) ? "today": period.minority(dateTime);
        } else if (period == Day.Period.WEEK) {
            label = period.minority(dateTime);
        } else {
            label = period.majority(dateTime);
        }
        return label;
    }
}
