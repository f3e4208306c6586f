/*
 * Lifecycle and notification hooks for a presenter that keeps health data synced.
 */
package com.bratetec.app.feed.presenter;

import com.bratetec.eventbus.NotificationEvent;

public interface ShealthPresenter {

    void onActivityCreate();

    void onDestroy();

    void onResume();

    void onEvent(NotificationEvent notification);

}
