/*
 * Implements NotificationUi over a RecyclerView with a NotificationAdapter, a swipe-to-refresh
 * container, an empty-state view and a background image, all looked up in the hosting activity's
 * layout. The constructor sets up the list with equal spacing and a vertical layout manager.
 * registerEventListeners then forwards adapter and refresh events to the presenter. Selection
 * state lives in the adapter, and the selection count, delete mode and deleteSelectedItems methods
 * just delegate to it.
 */
package com.bratetec.app.notification.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.common.BaseUi;
import com.bratetec.app.notification.adapter.NotificationAdapter;
import com.bratetec.app.notification.presenter.NotificationPresenter;
import com.bratetec.model.PushNotification;
import com.bratetec.utility.ui.view.recycler.EqualSpacingDecoration;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NotificationUiImpl extends BaseUi implements NotificationUi {

  final RecyclerView recyclerView;
  final FrameLayout noNotificationView;
  final SwipeRefreshLayout refreshLayout;
  final ImageView backgroundView;
  final NotificationAdapter adapter;

  public NotificationUiImpl(BaseActivity activity) {
    super(activity);
    // The activity's content view must already contain these ids; otherwise findViewById returns
    // null and the calls below throw.
    recyclerView = (RecyclerView) activity.findViewById(R.id.notification_recycler_view);
    noNotificationView = (FrameLayout) activity.findViewById(R.id.notification_empty_view);
    refreshLayout = (SwipeRefreshLayout) activity.findViewById(R.id.notification_swipe_container);
    backgroundView = (ImageView) activity.findViewById(R.id.notification_background);

    refreshLayout.setColorSchemeResources(R.color.refresh_first, R.color.refresh_second, R.color.refresh_first,
        R.color.refresh_second);
    // The empty view stays hidden until the first setNotifications call reports an empty list.
    noNotificationView.setVisibility(View.GONE);
    recyclerView.addItemDecoration(new EqualSpacingDecoration(activity, R.dimen.notification_item_spacing));
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    // The adapter starts with an empty list, and rows appear only once setNotifications passes a
    // non-empty one.
    adapter = new NotificationAdapter(activity, new ArrayList<>());
    recyclerView.setAdapter(adapter);
  }

  @Override public void setBackground(String background) {
    setBackground(backgroundView, background);
  }

  @Override public int getSelectionCount() {
    return adapter.getDeleteCount();
  }

  @Override public void registerEventListeners(NotificationPresenter presenter) {
    // The checked state and the row position are dropped; the presenter only refreshes the menu,
    // which reads the count back from the adapter.
    adapter.setOnSelectDeleteItemListener((notification, isChecked) -> presenter.onSelectDeleteItem(notification));
    adapter.setOnItemClickListener((view, position, item) -> presenter.onItemClick(view, item));
    refreshLayout.setOnRefreshListener(() -> presenter.onPullToRefresh());
  }

  @Override public void setNotifications(List<PushNotification> pushNotifications) {
    // An empty list swaps in the empty view without calling adapter.setItems, so the adapter keeps
    // whatever it last held; a null list would throw here.
    if (pushNotifications.isEmpty()) {
      noNotificationView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else {
      noNotificationView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      adapter.setItems(pushNotifications);
    }
  }

  @Override public void showConfirmDialog(SingleButtonCallback callback) {
    // Only the YES button runs the callback; CANCEL just dismisses the dialog.
    new MaterialDialog.Builder(activity).content("Are you sure you want to remove all these notifications?")
        .positiveText("YES")
        .negativeText("CANCEL")
        .onPositive(callback)
        .onNegative((dialog, which) -> dialog.dismiss())
        .show();
  }

  @Override public void showProgress(boolean show) {
    if (show) {
      // Turning refreshing on and off are both posted to the layout's queue, so they apply in
      // call order.
      refreshLayout.post(() -> refreshLayout.setRefreshing(true));
    } else refreshLayout.post(() -> refreshLayout.setRefreshing(false));
  }

  @Override public void setDeleteMode(boolean deleteMode) {
    adapter.setDeleteMode(deleteMode);
  }

  @Override public Set<Long> deleteSelectedItems() {
    return adapter.deleteSelectedItems();
  }
}
