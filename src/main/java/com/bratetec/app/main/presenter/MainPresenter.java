/*
 * Lifecycle hooks, bus notification events and notification or inbox button taps that the main
 * screen's presenter handles.
 */
package com.bratetec.app.main.presenter;

import android.view.View;

import com.bratetec.eventbus.NotificationEvent;

public interface MainPresenter {
    void onActivityCreated();
    void onActivityDestroy();
    void onEvent(NotificationEvent notificationEvent);
    void onNotificationClick(View view);
    void onInboxClick(View view);
}
