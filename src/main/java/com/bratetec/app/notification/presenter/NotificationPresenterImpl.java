/*
 * Drives a notification list screen: on creation it sets the title and the user background, then
 * loads notifications from NotificationResource into the NotificationUi. A deleteMode flag,
 * toggled from the options menu, decides whether the delete-all item removes only the checked
 * rows, with one background job per id, or every notification after a confirm dialog. Menu changes
 * go through ui.invalidateOptionsMenu, after which onCreateOptionsMenu reads deleteMode and the
 * selection count. Subscriptions are handed to collect, and onActivityDestroy calls dispose.
 */
package com.bratetec.app.notification.presenter;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.bratetec.R;
import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.app.notification.ui.NotificationUi;
import com.bratetec.datasource.manager.NotificationResource;
import com.bratetec.job.DeleteNotificationJob;
import com.bratetec.logging.Logs;
import com.bratetec.model.PushNotification;
import com.bratetec.model.UserPreferences;
import com.bratetec.module.Injector;
import com.bratetec.notification.NotificationRouter;
import com.bratetec.utility.rx.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class NotificationPresenterImpl
    extends BasePresenter
    implements NotificationPresenter {

  private ActivityUi activity;

  /**
   * Package-private, as are router and notificationResource, which the members injector in this
   * package assigns directly.
   */
  NotificationUi ui;
  @Inject NotificationRouter router;
  @Inject NotificationResource notificationResource;

  /**
   * Starts false and is flipped only by the delete menu item; it stays true after the selected
   * items are deleted.
   */
  private boolean deleteMode = false;

  public NotificationPresenterImpl(ActivityUi activity, NotificationUi ui) {
    this.activity = activity;
    this.ui = ui;
    // Fills the @Inject fields at the end of the constructor, before any callback below reads
    // router, notificationResource, preferences or app.
    Injector.$().inject(this);
  }

  @Override public void onActivityCreated() {
    ui.setActionBarTitle("Notifications");
    UserPreferences user = preferences.getUser();
    // With no stored user, the background is left as the layout has it.
    if (user != null) ui.setBackground(user.getUserImage());
    loadNotifications();
  }

  @Override public void onActivityDestroy() {
    dispose();
  }

  void loadNotifications() {
    collect(notificationResource.getNotifications().subscribe(new SimpleSubscriber<List<PushNotification>>() {
      // Hiding progress here also stops the spinner that a pull-to-refresh swipe starts.
      @Override public void onNext(List<PushNotification> pushNotifications) {
        ui.showProgress(false);
        ui.setNotifications(pushNotifications);
      }

      @Override public void onError(Throwable e) {
        ui.showProgress(false);
        super.onError(e);
      }
    }));
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.notification_menu_delete) {
      deleteMode = !deleteMode;
      ui.setDeleteMode(deleteMode);
      ui.invalidateOptionsMenu();
    } else if (itemId == R.id.notification_menu_delete_all) {
      // In delete mode only the selected items are removed, otherwise all after confirmation
      if (deleteMode) {
        Set<Long> toDelete = ui.deleteSelectedItems();
        deleteNotifications(toDelete);
        ui.invalidateOptionsMenu();
      } else {
        ui.showConfirmDialog((dialog, which) -> deleteAll());
      }
    } else if (itemId == android.R.id.home) {
      activity.endWithSlideDown();
    }
    return true;
  }

  @Override public void onCreateOptionsMenu(MenuItem deleteAll, MenuItem deleteItem) {
    // Example: in delete mode with 3 rows checked, the delete-all item reads "Delete 3" and the
    // trash item becomes a plain "Cancel"; with none checked, the trash icon is shown.
    if (deleteMode && ui.getSelectionCount() > 0) {
      deleteAll.setVisible(true);
      deleteAll.setTitle("Delete " + ui.getSelectionCount());
      deleteItem.setIcon(null);
      deleteItem.setTitle("Cancel");
    } else {
      deleteItem.setIcon(R.drawable.ic_trash);
      deleteAll.setVisible(true);
    }
  }

  @Override public void onPullToRefresh() {
    loadNotifications();
  }

  @Override public void onSelectDeleteItem(PushNotification notification) {
    ui.invalidateOptionsMenu();
  }

  @Override public void onItemClick(View view, PushNotification notification) {
    // Failures while building or starting the intent are logged instead of crashing, and a
    // notification without a target (a null intent) opens its detail.
    try {
      Intent intent = router.intent(app, notification);
      if (intent != null) {
        activity.startWithSlideUp(intent);
      } else {
        activity.startNotificationDetailActivity(notification);
      }
    } catch (Exception e) {
      Logs.e(e.getMessage(), e);
    }
  }

  void deleteAll() {
    collect(notificationResource.deleteAllNotifications().subscribe(new SimpleSubscriber<Boolean>() {
      // The Boolean result is not checked, so the list is cleared whenever onNext arrives.
      @Override public void onNext(Boolean deleted) {
        ui.setNotifications(new ArrayList<>());
      }
    }));
  }

  void deleteNotifications(Set<Long> toDelete) {
    // Schedules one job per id; an empty set schedules nothing.
    for (long notificationId : toDelete) {
      schedule(new DeleteNotificationJob(notificationId));
    }
  }
}
