/*
 * Keeps the main screen's notification and message badges current. On creation it subscribes to
 * the event bus, loads the unread count, and registers the push token if it has not been sent yet.
 * Incoming notification events either refresh the count or flag a new message, and a tap on either
 * button zeroes its badge before opening the matching screen.
 */
package com.bratetec.app.main.presenter;

import android.view.View;

import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.app.main.ui.MainUi;
import com.bratetec.datasource.manager.MeResource;
import com.bratetec.datasource.manager.NotificationResource;
import com.bratetec.eventbus.NotificationEvent;
import com.bratetec.module.Injector;
import com.bratetec.utility.rx.SimpleSubscriber;

import timber.log.Timber;

import org.greenrobot.eventbus.Subscribe;

public class MainPresenterImpl extends BasePresenter implements MainPresenter {
    MainUi mainUi;
    private ActivityUi activityUi;

    /**
     * Null until injection; MainPresenterImpl_MembersInjector assigns both fields along with the
     * inherited ones.
     */
    protected NotificationResource notificationResource;
    protected MeResource meResource;


    public MainPresenterImpl(MainUi mainUi, ActivityUi activityUi) {
        this.mainUi = mainUi;
        this.activityUi = activityUi;
        // Injection runs in the constructor so that preferences and the resources are set before
        // onActivityCreated reads them.
        Injector.$().inject(this);
    }

    @Override
    public void onActivityCreated() {
        registerEventBus();
        updateNotificationCount();
        // Registration is skipped once the preferences report the token as sent, or when the
        // device lacks Google Play Services.
        if (!preferences.isPushTokenSent() && mainUi.hasGooglePlayServices()) {
            registerPushToken();
        }
    }

    @Override
    public void onActivityDestroy() {
        unregisterEventBus();
        dispose();
    }

    @Subscribe
    @Override
    public void onEvent(NotificationEvent notificationEvent) {
        // A notification without a comment refreshes the count from the resource; one with a
        // comment only sets the message badge to 1 rather than a running total.
        if (notificationEvent.getNotification().getComment() == null) {
            updateNotificationCount();
        } else {
            mainUi.setMessageBadgeCount(1);
            mainUi.playMessageBadgeAnimation();
        }

    }

    @Override
    public void onNotificationClick(View view) {
        mainUi.setNotificationBadgeCount(0);
        activityUi.startNotificationActivity();
    }

    @Override
    public void onInboxClick(View view) {
        mainUi.setMessageBadgeCount(0);
        activityUi.startMessageThreadActivity();
    }


    void registerPushToken() {
        collect(meResource.registerPushToken()
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        Timber.i("Register push ok: " + result);
                    }
                })
        );
    }


    void updateNotificationCount() {
        collect(notificationResource.getUnreadNotificationsCount()
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer unreadNotificationsCount) {
                        // Example: a count of 3 plays the animation and then shows 3, while a
                        // count of 0 skips the animation and clears the badge.
                        if (unreadNotificationsCount > 0) {
                            mainUi.playNotificationBadgeAnimation();
                        }
                        mainUi.setNotificationBadgeCount(unreadNotificationsCount);
                    }
                })
        );
    }

}
