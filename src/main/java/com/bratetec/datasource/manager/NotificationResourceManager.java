/*
 * Wraps each NotificationApi call in a deferred Observable that unwraps the response and passes
 * through the base class's schedulers() transformer. The delete methods emit true only when the
 * response status is HTTP 200. Failures in the other calls reach subscribers as errors.
 */
package com.bratetec.datasource.manager;

import com.bratetec.datasource.net.api.NotificationApi;
import com.bratetec.model.PushNotification;

import java.util.List;

import rx.Observable;

public class NotificationResourceManager extends BaseResourceManager implements NotificationResource {
    private final NotificationApi notificationApi;

    public NotificationResourceManager(NotificationApi notificationApi) {
        this.notificationApi = notificationApi;
    }

    @Override
    public Observable<List<PushNotification>> getNotifications() {
        return Observable.fromCallable(() -> notificationApi.getNotifications().getNotifications())
                .compose(schedulers());
    }

    @Override
    public Observable<Integer> getUnreadNotificationsCount() {
        // Any error is replaced by 0, so a failed request looks the same as having no unread
        // notifications. This is the only method here that swallows errors.
        return Observable.fromCallable(() -> notificationApi.count().getCount())
                .onErrorReturn(throwable -> 0)
                .compose(schedulers());
    }

    @Override
    public Observable<Boolean> deleteAllNotifications() {
        return Observable.fromCallable(() -> notificationApi.deleteAll().getStatus() == 200)
                .compose(schedulers());
    }

    @Override
    public Observable<Boolean> deleteNotification(long notificationId) {
        return Observable.fromCallable(() -> notificationApi.delete(notificationId).getStatus() == 200)
                .compose(schedulers());
    }
}
