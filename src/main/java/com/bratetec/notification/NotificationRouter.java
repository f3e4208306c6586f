/*
 * Contract for mapping a tapped push notification to the Intent it should open.
 */
package com.bratetec.notification;

import android.content.Context;
import android.content.Intent;

import com.bratetec.model.PushNotification;

public interface NotificationRouter {
	Intent intent(Context context, PushNotification notification);
}
