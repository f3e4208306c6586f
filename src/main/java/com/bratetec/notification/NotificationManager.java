/*
 * Contract for showing a parsed push notification to the user.
 */
package com.bratetec.notification;

import android.content.Context;

import com.bratetec.model.PushNotification;

public interface NotificationManager {
	void notify(Context context, PushNotification notification);
}
