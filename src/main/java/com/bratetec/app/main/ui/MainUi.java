/*
 * Declares the main screen's view contract: badge counts and shake animations for notifications
 * and messages, click wiring to the presenter, and a Play services check.
 */
package com.bratetec.app.main.ui;

import com.bratetec.app.main.presenter.MainPresenter;

public interface MainUi
{
    void setNotificationBadgeCount(int count);

    void setMessageBadgeCount(int count);

    void playNotificationBadgeAnimation();

    void playMessageBadgeAnimation();

    void registerClickListeners(MainPresenter presenter);

    boolean hasGooglePlayServices();
}
