/*
 * Ties health-data syncing to the activity lifecycle and to notifications. Creation registers on
 * the event bus and, when preferences say the health connection is on, starts a connect-and-sync
 * with a reset timestamp. Resume and S_HEALTH notifications trigger a sync only while the manager
 * is connected and that preference is still set. Destruction unregisters and disconnects if
 * connected.
 */
package com.bratetec.app.feed.presenter;

import com.bratetec.app.common.presenter.BasePresenter;
import com.bratetec.biz.health.ShealthSyncManager;
import com.bratetec.eventbus.NotificationEvent;
import com.bratetec.notification.NotificationType;

import org.greenrobot.eventbus.Subscribe;

public class ShealthPresenterImpl extends BasePresenter implements ShealthPresenter {

    protected ShealthSyncManager syncManager;

    /**
     * Unlike the drawer presenter, this constructor only stores the manager and does not call the
     * injector itself.
     */
    public ShealthPresenterImpl(ShealthSyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void onActivityCreate(){
        registerEventBus();
        if (preferences.isSamsungHealthConnected()) {
            // User connected Samsung Health
            preferences.setShealthLastUpdateTime(0L);
            // Always start fresh sync
            syncManager.connectAndSync();
        }
    }

    @Override
    public void onResume() {
        // Requiring both checks skips syncing when the user turned the connection off while the
        // manager still holds a live connection.
        if (syncManager.isConnected() && preferences.isSamsungHealthConnected()) {
            syncManager.sync();
        }
    }

    @Subscribe
    @Override
    public void onEvent(NotificationEvent notification) {
        // Notifications of every other type are ignored.
        if (notification.getNotification().getNotificationType().equals(NotificationType.S_HEALTH)) {
            if (syncManager.isConnected() && preferences.isSamsungHealthConnected()) {
                syncManager.sync();
            }
        }
    }

    @Override
    public void onDestroy() {
        unregisterEventBus();
        // Disconnects only when connected, so destroying after a failed or skipped connect makes
        // no disconnect call.
        if (syncManager.isConnected()) {
            syncManager.disconnectSHealth();
        }
    }
}
