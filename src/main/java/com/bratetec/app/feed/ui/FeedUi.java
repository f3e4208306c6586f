/*
 * Declares the feed screen's view operations. A presenter is registered for menu, row and refresh
 * events. Other calls add and clear rows, read and set the displayed metric, find a user's row and
 * scroll to it, set flag schemes, and show the friend search, invite, phone contact, invitation
 * result and app invite dialogs and the progress spinner.
 */
package com.bratetec.app.feed.ui;

import com.bratetec.app.feed.adapter.feed.FeedAdapter;
import com.bratetec.app.feed.presenter.FeedPresenter;
import com.bratetec.fragment.PhoneContactDialogFragment;
import com.bratetec.model.FlagScheme;
import com.bratetec.model.result.InvitationResult;

import java.util.List;

public interface FeedUi {

    void registerOnMenuActionClickListener(FeedPresenter presenter);

    void registerOnRowClickListeners(FeedPresenter presenter);

    void registerOtherListeners(FeedPresenter presenter);

    void addFeed(FeedAdapter.Row feed);

    void clearFeeds();

    void setRowItemClickEnabled(boolean enable);

    String getDisplayMetric();

    void setDisplayMetric(String metric);

    int findUserRow(long userId);

    void showSearchFriendDialog();

    void showInviteFriendDialog();

    void showPhoneContactDialog(PhoneContactDialogFragment.OnInviteButtonClickListener listener);

    void showInvitationResultDialog(InvitationResult invitationResult);

    void showFacebookInviteDialog();

    void showProgress(boolean show);

    void setAdapterFlagSchemes(List<FlagScheme> flagSchemes);

    void scrollTo(int position);
}
