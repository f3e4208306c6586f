/*
 * Draws the feed list and its dialogs on behalf of a FeedPresenter. The constructor builds the
 * adapter and attaches it to the RecyclerView with a linear layout and equal spacing. The register
 * methods then send the adapter's menu and row clicks, and pull-to-refresh, to the given
 * presenter, which supplies rows back through addFeed and clearFeeds. Spinner changes go through
 * the handler passed in, and each dialog method opens a fragment on the activity's support
 * fragment manager.
 */
package com.bratetec.app.feed.ui;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratetec.R;
import com.bratetec.app.feed.adapter.feed.FeedAdapter;
import com.bratetec.app.feed.presenter.FeedPresenter;
import com.bratetec.app.main.activity.MainActivity;
import com.bratetec.fragment.PhoneContactDialogFragment;
import com.bratetec.fragment.friend.InviteFriendDialogFragment;
import com.bratetec.fragment.friend.SearchFriendDialogFragment;
import com.bratetec.model.Feed;
import com.bratetec.model.FlagScheme;
import com.bratetec.model.result.InvitationResult;
import com.bratetec.utility.ui.view.recycler.EqualSpacingDecoration;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

import java.util.List;

public class FeedUiImpl implements FeedUi {

    final MainActivity activity;
    final RecyclerView recyclerView;
    final SwipeRefreshLayout refreshLayout;
    /**
     * This adapter holds the rows. Adding, clearing, metric, flag-scheme and row-lookup calls all
     * pass through to it.
     */
    final FeedAdapter adapter;
    /**
     * The caller supplies this handler, and it is used only to post refresh-spinner changes.
     */
    final Handler handler;

    /**
     * The activity's layout must already be set, because the list and the swipe layout are found
     * by id here.
     */
    public FeedUiImpl(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        recyclerView = (RecyclerView) activity.findViewById(R.id.list_view);
        refreshLayout = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_layout);
        // The four entries alternate two colours, so the spinner cycles primary, blue-gray,
        // primary, blue-gray.
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.material_blue_gray_500, R.color.colorPrimary, R.color.material_blue_gray_500);
        adapter = new FeedAdapter(activity);
        recyclerView.addItemDecoration(new EqualSpacingDecoration(activity, R.dimen.feed_list_spacing));
        // A LinearLayoutManager built from a context alone lays rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void registerOnMenuActionClickListener(final FeedPresenter presenter) {
        // Each of the four menu actions is passed unchanged to the presenter method of the same
        // name.
        adapter.setOnMenuActionClickListener(new FeedAdapter.OnMenuActionClickListener() {
            @Override
            public void onSearchClick(View v) {
                presenter.onSearchClick(v);
            }

            @Override
            public void onInviteClick(View v) {
                presenter.onInviteClick(v);
            }

            @Override
            public void onInviteContactClick(View v) {
                presenter.onInviteContactClick(v);
            }

            @Override
            public void onInviteFacebookClick(View v) {
                presenter.onInviteFacebookClick(v);
            }
        });
    }

    @Override
    public void registerOnRowClickListeners(final FeedPresenter presenter) {
        // Every row callback passes its view and any argument, such as the user id, feed or image
        // url, unchanged to the presenter method of the same name.
        adapter.setOnItemClickListener(new FeedAdapter.OnItemClickListener() {
            @Override
            public void onFacebookInviteClick(View v) {
                presenter.onFacebookInviteClick(v);
            }

            @Override
            public void onUserClick(View v, long userId) {
                presenter.onUserClick(v, userId);
            }

            @Override
            public void onEditProfileClick(View v) {
                presenter.onEditProfileClick(v);
            }

            @Override
            public void onOpenSettingsClick(View v) {
                presenter.onOpenSettingsClick(v);
            }

            @Override
            public void onOpenLinkedApplicationsClick(View v) {
                presenter.onOpenLinkedApplicationsClick(v);
            }

            @Override
            public void onEditFitnessGoalClick(View v) {
                presenter.onEditFitnessGoalClick(v);
            }

            @Override
            public void onHiFiveClick(View v, Feed feed) {
                presenter.onHiFiveClick(v, feed);
            }

            @Override
            public void onSuggestFriendsClick(View v) {
                presenter.onSuggestFriendsClick(v);
            }

            @Override
            public void onClubImageClick(View v, String url) {
                presenter.onClubImageClick(v, url);
            }

            @Override
            public void onClubInviteClick(View v) {
                presenter.onClubInviteClick(v);
            }

            @Override
            public void onClubRosterClick(View v) {
                presenter.onClubRosterClick(v);
            }
        });
    }

    @Override
    public void registerOtherListeners(final FeedPresenter presenter) {
        // A pull only notifies the presenter. This class turns the spinner off only through
        // showProgress(false).
        refreshLayout.setOnRefreshListener(() -> {
            presenter.onPullToRefresh();
        });
    }

    @Override
    public void addFeed(FeedAdapter.Row feed) {
        adapter.addItem(feed);
    }

    @Override
    public void clearFeeds() {
        adapter.clearItems();
    }

    @Override
    public void setRowItemClickEnabled(boolean enable) {
        if (enable) {
            adapter.enableItemClick();
        } else {
            adapter.disableItemClick();
        }
    }

    @Override
    public String getDisplayMetric() {
        return adapter.getCurrentMetric();
    }

    @Override
    public void setDisplayMetric(String metric) {
        adapter.setDisplayMetric(metric);
    }

    @Override
    public int findUserRow(long userId) {
        // The adapter supplies the position, which callers can pass to scrollTo.
        return adapter.findRowByUser(userId);
    }

    @Override
    public void showSearchFriendDialog() {
        SearchFriendDialogFragment.newInstance().show(activity.getSupportFragmentManager(),
                SearchFriendDialogFragment.TAG);
    }

    @Override
    public void showInviteFriendDialog() {
        InviteFriendDialogFragment.newInstance().show(activity.getSupportFragmentManager(),
                InviteFriendDialogFragment.TAG);
    }

    @Override
    public void showPhoneContactDialog(PhoneContactDialogFragment.OnInviteButtonClickListener listener) {
        PhoneContactDialogFragment fragment = PhoneContactDialogFragment.newInstance();
        fragment.show(activity.getSupportFragmentManager(), PhoneContactDialogFragment.TAG);
        // The listener is set after show(), which only commits a fragment transaction, so it is in
        // place before the dialog's views are created.
        fragment.setOnInviteButtonClickListener(listener);
    }

    @Override
    public void showInvitationResultDialog(InvitationResult invitationResult) {
        // The main screen shows who joined in its social-contact dialog.
        activity.showSocialContactDialog(invitationResult);
    }

    @Override
    public void showFacebookInviteDialog() {
        // When the app invite dialog cannot be shown, the call does nothing.
        if (AppInviteDialog.canShow()) {
            // The app link comes from the share_on_fb string resource.
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(activity.getString(R.string.share_on_fb))
                    .build();
            AppInviteDialog.show(activity, content);
        }
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // Showing and hiding are both posted to the handler, so they run after the current
            // message, once the layout can draw the spinner, and apply in call order.
            handler.post(() -> refreshLayout.setRefreshing(true));
        } else {
            handler.post(() -> refreshLayout.setRefreshing(false));
        }

    }

    @Override
    public void setAdapterFlagSchemes(List<FlagScheme> flagSchemes) {
        adapter.setFlagSchemes(flagSchemes);
    }

    @Override
    public void scrollTo(int position) {
        // The list scrolls with animation instead of jumping to the position.
        recyclerView.smoothScrollToPosition(position);
    }
}
