/*
 * Declares the screen callbacks of a feed presenter: a pair of lifecycle calls, click handlers
 * that receive the clicked View, and changes to the metric or the full feed settings.
 */
package com.bratetec.app.feed.presenter;

import com.bratetec.model.Feed;
import com.bratetec.model.ui.FeedSettings;

public interface FeedPresenter {
    void onActivityCreated();

    /**
     * In FeedPresenterImpl this releases every subscription the presenter has collected.
     */
    void onActivityDestroy();
    /**
     * In FeedPresenterImpl only the display metric changes; onSettingsChanged also reloads the
     * feeds.
     */
    void onMetricChanged(String newMetric);
    void onPullToRefresh();
    void onFacebookInviteClick(android.view.View view);
    void onUserClick(android.view.View view, long userId);
    void onEditProfileClick(android.view.View view);
    void onOpenSettingsClick(android.view.View view);
    void onOpenLinkedApplicationsClick(android.view.View view);
    void onEditFitnessGoalClick(android.view.View view);
    void onClubImageClick(android.view.View view, String imageUrl);
    void onClubInviteClick(android.view.View view);
    void onClubRosterClick(android.view.View view);
    void onHiFiveClick(android.view.View view, Feed feed);
    void onSuggestFriendsClick(android.view.View view);
    void onSettingsChanged(FeedSettings settings);
    void onSearchClick(android.view.View view);
    void onInviteClick(android.view.View view);
    void onInviteContactClick(android.view.View view);
    void onInviteFacebookClick(android.view.View view);
}
