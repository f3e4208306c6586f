/*
 * Declares the callbacks a notification screen sends to its presenter: lifecycle, options menu,
 * pull-to-refresh, delete selection and item clicks, all implemented by NotificationPresenterImpl.
 */
package com.bratetec.app.notification.presenter;

import android.view.MenuItem;
import android.view.View;

import com.bratetec.model.PushNotification;

public interface NotificationPresenter {

  void onActivityCreated();

  void onActivityDestroy();

  boolean onOptionsItemSelected(MenuItem item);

  void onCreateOptionsMenu(MenuItem deleteAll, MenuItem deleteItem);

  void onPullToRefresh();

  void onSelectDeleteItem(PushNotification notification);

  void onItemClick(View view, PushNotification notification);
}
