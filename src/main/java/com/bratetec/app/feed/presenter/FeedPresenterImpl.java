/*
 * Drives the feed screen. onActivityCreated fetches the user's preferences, stores the user and
 * flag schemes, and then loads today's feeds. A successful feed load in turn loads the auxiliary
 * feeds for the club in the settings, so the three requests run in a chain. Each subscription is
 * collected and released by onActivityDestroy. The fields user and settings are shared between the
 * loaders and the click handlers. Most other handlers only open screens through ActivityUi or
 * dialogs through FeedUi, and a hi-five is queued as a job.
 */
package com.bratetec.app.feed.presenter;

import android.view.View;

import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.app.feed.adapter.feed.FeedAdapter.Row;
import com.bratetec.app.feed.ui.FeedUi;
import com.bratetec.datasource.manager.FeedResource;
import com.bratetec.datasource.manager.InviteResource;
import com.bratetec.datasource.manager.UserResource;
import com.bratetec.eventbus.UserLoadedEvent;
import com.bratetec.job.HiFiveJob;
import com.bratetec.model.AuxFeed;
import com.bratetec.model.Feed;
import com.bratetec.model.UserPreferences;
import com.bratetec.model.collection.FlagSchemes;
import com.bratetec.model.result.InvitationResult;
import com.bratetec.model.ui.Day;
import com.bratetec.model.ui.FeedSettings;
import com.bratetec.module.Injector;
import com.bratetec.utility.rx.SimpleSubscriber;

import java.util.List;

import javax.inject.Inject;

public class FeedPresenterImpl extends BasePresenter implements FeedPresenter {
    @Inject
    protected InviteResource inviteResource;
    @Inject
    protected FeedResource feedResource;
    @Inject
    protected UserResource userResource;
    FeedUi feedUi;
    private ActivityUi activity;
    /**
     * Starts as the cached user from preferences and is replaced by the user from the server once
     * the preferences request succeeds.
     */
    protected UserPreferences user;
    /**
     * Stays null until loadFeeds is first called. onPullToRefresh checks for that, but
     * onClubInviteClick and onClubRosterClick dereference it directly.
     */
    protected FeedSettings settings;

    public FeedPresenterImpl(FeedUi feedUi, ActivityUi activity) {
        this.feedUi = feedUi;
        this.activity = activity;
        // Runs in the constructor, so the @Inject fields are set before any callback that uses
        // them.
        Injector.$().inject(this);
    }

    @Override
    public void onActivityCreated() {
        user = preferences.getUser();
        feedUi.showProgress(true);
        // A Row with no feed is added before loading. clearFeeds removes it only when the feed
        // load succeeds.
        feedUi.addFeed(new Row());
        // Collected so that dispose() in onActivityDestroy cancels the request if the screen goes
        // away first.
        collect(userResource.getPreferences().compose(schedulers()).subscribe(
                result -> {
                    // The event carries the new user before the field and preferences are updated.
                    bus.post(new UserLoadedEvent(result.getUser()));
                    user = result.getUser();
                    preferences.setUser(user);
                    preferences.setFlagSchemes(new FlagSchemes(result.getFlagSchemes()));
                    preferences.setSelectedFlagScheme(user.getFlagScheme());
                    feedUi.setAdapterFlagSchemes(preferences.getFlagSchemes());
                    // Default settings hold only the current date with a one-day period. The
                    // Builder supplies the club that loadFeeds later reads.
                    FeedSettings feedSettings = new FeedSettings.Builder(new Day(timeProvider.currentDate(), Day.Period.DAY)).build();
                    loadFeeds(feedSettings);
                },
                e -> feedUi.showProgress(false)
        ));
    }

    @Override
    public void onActivityDestroy() {
        dispose();
    }

    void loadFeeds(FeedSettings settings) {
        // Stored before the request, so a pull-to-refresh repeats the same query even when this
        // load fails.
        this.settings = settings;
        feedUi.showProgress(true);
        collect(feedResource.getFeeds(settings).compose(schedulers()).subscribe(
                list -> {
                    feedUi.showProgress(false);
                    // Replaces all rows, including the placeholder and any auxiliary rows, with
                    // the new feeds in list order.
                    feedUi.clearFeeds();
                    for (Feed feed : list) {
                        feedUi.addFeed(new Row(feed));
                    }
                    feedUi.scrollTo(feedUi.findUserRow(user.getId()));
                    // Called only after the main feeds succeed, so auxiliary rows are appended
                    // after them.
                    loadAuxFeeds(settings.getClub().getId());
                },
                e -> feedUi.showProgress(false)
        ));
    }

    void loadAuxFeeds(long clubid) {
        // Only onNext is overridden: each list's rows are appended to the end without clearing.
        collect(feedResource.getAuxFeeds(clubid).compose(schedulers()).subscribe(new SimpleSubscriber<List<AuxFeed>>() {
            @Override
            public void onNext(final List<AuxFeed> list) {
                for (AuxFeed auxFeed : list) {
                    feedUi.addFeed(new Row(auxFeed));
                }
            }
        }));
    }

    @Override
    public void onPullToRefresh() {
        // Before the first loadFeeds call, for example while the preferences request is pending or
        // after it failed, a refresh does nothing.
        if (settings != null) {
            loadFeeds(settings);
        }
    }

    @Override
    public void onFacebookInviteClick(View view) {
        // The Facebook invite row opens the share screen, which offers the invite or a decline.
        activity.startShareActivity();
    }

    @Override
    public void onUserClick(View view, long userId) {
        activity.startProfileActivity(userId);
    }

    @Override
    public void onEditProfileClick(View view) {
        activity.startEditProfileActivity();
    }

    @Override
    public void onOpenSettingsClick(View view) {
        activity.startSettingsActivity();
    }

    @Override
    public void onOpenLinkedApplicationsClick(View view) {
        activity.startApplicationSettingsActivity();
    }

    @Override
    public void onEditFitnessGoalClick(View view) {
        activity.startFitnessGoalSettingsActivity();
    }

    @Override
    public void onClubImageClick(View view, String imageUrl) {
        activity.startBrowserActivity(imageUrl);
    }

    @Override
    public void onClubInviteClick(View view) {
        // Needs both user and settings to be set, so it fails if clicked before any feed load has
        // started.
        activity.startInviteUserActivity(view, user.getId(), settings.getClub().getId());
    }

    @Override
    public void onClubRosterClick(View view) {
        activity.startClubActivity(view, settings.getClub().getId(), 2);
    }

    @Override
    public void onHiFiveClick(View view, Feed feed) {
        // Queued through the job manager with the feed's user id; the feed UI is not updated here.
        schedule(new HiFiveJob(feed.getUserId()));
    }

    @Override
    public void onSuggestFriendsClick(View view) {
        activity.startSuggestedFriendsActivity();
    }

    @Override
    public void onSettingsChanged(FeedSettings settings) {
        // The metric is applied right away, before the reload with the new settings finishes.
        feedUi.setDisplayMetric(settings.getMetric());
        loadFeeds(settings);
    }

    @Override
    public void onMetricChanged(String newMetric) {
        feedUi.setDisplayMetric(newMetric);
    }

    @Override
    public void onSearchClick(final View view) {
        feedUi.showSearchFriendDialog();
    }

    @Override
    public void onInviteClick(View view) {
        feedUi.showInviteFriendDialog();
    }

    @Override
    public void onInviteContactClick(final View view) {
        // The dialog's callback sends the chosen contact ids. The request runs on the IO scheduler
        // and is observed on the main-thread scheduler, so the result dialog is shown on the main
        // thread. It is collected, so dispose() cancels it.
        feedUi.showPhoneContactDialog(
                (dlg, contactIdList) -> collect(inviteResource
                        .inviteByContactIds(contactIdList)
                        .subscribeOn(ioScheduler)
                        .observeOn(mainThreadScheduler)
                        .subscribe(new SimpleSubscriber<InvitationResult>() {
                            @Override
                            public void onNext(InvitationResult inviteResult) {
                                feedUi.showInvitationResultDialog(inviteResult);
                            }
                        })));
    }

    @Override
    public void onInviteFacebookClick(View view) {
        feedUi.showFacebookInviteDialog();
    }
}
