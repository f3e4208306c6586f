/*
 * Immutable event wrapping one PushNotification; the package-private final field is set only by
 * the constructor and read through a getter.
 */
package com.bratetec.eventbus;

import com.bratetec.model.PushNotification;

public class NotificationEvent {

    final PushNotification notification;

    public NotificationEvent(PushNotification notification) {
        this.notification = notification;
    }

    public PushNotification getNotification() {
        return notification;
    }
}
