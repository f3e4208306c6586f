/*
 * Receives push messages from Google Cloud Messaging and turns each one into a system notification
 * plus event-bus posts. Receiver hands the incoming broadcast to GcmService under a wake lock.
 * onMessageReceived parses the "message" JSON into a PushNotification, shows it through
 * NotificationManagerImpl and posts events. When the user taps the notification, ClickReceiver
 * gets the parcelled PushNotification back and starts the activity that the router picks.
 */
package com.bratetec.notification;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.bratetec.app.main.activity.MainActivity;
import com.bratetec.eventbus.CommentEvent;
import com.bratetec.eventbus.EventBusProxy;
import com.bratetec.eventbus.NotificationEvent;
import com.bratetec.logging.Logs;
import com.bratetec.model.PushNotification;
import com.bratetec.module.Injector;
import com.google.gson.Gson;
import com.google.android.gms.gcm.GcmListenerService;

import timber.log.Timber;

public class GcmService extends GcmListenerService
{
	public static class ClickReceiver extends BroadcastReceiver
	{
		NotificationRouter router;

		public ClickReceiver()
		{
		}

		@Override public void onReceive(Context context, Intent intent)
		{
			// router is only assigned by injection, so this call must come before router.intent
			// below.
			Injector.$().inject(this);

			// This reads the "data" extra that NotificationManagerImpl.newPendingIntent put on the
			// tap intent.
			PushNotification notification = intent.getParcelableExtra("data");
			try
			{
				Intent resolved = router.intent(context, notification);
				// NEW_TASK is required because a receiver's context is not an Activity.
				resolved.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(resolved);
			}
			catch (Exception e)
			{
				context.startActivity(MainActivity.newIntent(context)); // recover to avoid not doing anything
				Timber.d(e, "Failed to handle on click receiver from notification, recover to launch main: " + e.getMessage(),
						e);
			}
		}
	}

	public static class Receiver extends WakefulBroadcastReceiver
	{
		public Receiver()
		{
		}

		@Override public void onReceive(Context context, Intent intent)
		{
			// Redirects the same intent to GcmService and holds a wake lock while the service
			// starts; the result code marks the broadcast as handled.
			startWakefulService(context, (intent.setComponent(new ComponentName(context, GcmService.class))));
			setResultCode(Activity.RESULT_OK);
		}
	}

	static final String TAG = GcmService.class.getSimpleName();

	/**
	 * Bundle key whose value holds the notification encoded as JSON.
	 */
	public static final String KEY_MESSAGE = "message";

	private static final Gson GSON = new Gson();

	NotificationRouter notificationRouter;

	EventBusProxy eventBus;

	private NotificationManager notificationManager;

	public GcmService()
	{
	}

	@Override public void onCreate()
	{
		// Built before injection and before super.onCreate, so it exists before any message
		// arrives; ClickReceiver becomes the broadcast target of every notification tap.
		notificationManager = new NotificationManagerImpl(this, ClickReceiver.class);

		Injector.$().inject(this);

		super.onCreate();
	}

	@Override public void onMessageReceived(String from, Bundle data)
	{
		Logs.e("onMessageReceived, from: " + from);
		Logs.e("onMessageReceived, data: " + data);

		String messageJson = data.getString(KEY_MESSAGE);
		PushNotification notification = GSON.fromJson(messageJson, PushNotification.class);

		// The notification is shown first and then announced; a push that carries a comment also
		// posts a CommentEvent.
		notificationManager.notify(getApplicationContext(), notification);
		eventBus.post(new NotificationEvent(notification));
		if(notification.getComment() != null){
			eventBus.post(new CommentEvent(notification.getComment()));
		}
	}

	@Override public void onDestroy()
	{
		super.onDestroy();
	}
}
