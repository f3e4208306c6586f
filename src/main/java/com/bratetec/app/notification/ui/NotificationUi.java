/*
 * Lists what the notification presenter needs from its screen: showing the list, progress and
 * background, a confirm dialog, a menu refresh, and delete-mode selection, whose chosen ids
 * deleteSelectedItems returns.
 */
package com.bratetec.app.notification.ui;

import com.bratetec.app.notification.presenter.NotificationPresenter;
import com.bratetec.model.PushNotification;
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback;

import java.util.List;
import java.util.Set;

public interface NotificationUi {
  void setBackground(String background);

  int getSelectionCount();

  void registerEventListeners(NotificationPresenter presenter);

  void setNotifications(List<PushNotification> pushNotifications);

  void showConfirmDialog(SingleButtonCallback callback);

  void showProgress(boolean show);

  void setActionBarTitle(String title);

  void invalidateOptionsMenu();

  void setDeleteMode(boolean deleteMode);

  Set<Long> deleteSelectedItems();
}
