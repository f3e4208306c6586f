/*
 * Declares the notification operations as Observables: listing notifications, counting unread
 * ones, and deleting one notification by id or all of them.
 */
package com.bratetec.datasource.manager;

import com.bratetec.model.PushNotification;

import java.util.List;

import rx.Observable;

public interface NotificationResource {
    Observable<List<PushNotification>> getNotifications();

    Observable<Integer> getUnreadNotificationsCount();

    Observable<Boolean> deleteAllNotifications();

    Observable<Boolean> deleteNotification(long notificationId);
}
