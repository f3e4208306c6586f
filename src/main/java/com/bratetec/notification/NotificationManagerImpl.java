/*
 * Turns a parsed PushNotification into an Android system notification, or, for S_HEALTH pushes,
 * into a queued SyncShealthJob. notify picks the path by type: null and UNKNOWN types are dropped.
 * When a comment or another type has an image URL, Picasso loads that image and it becomes the
 * large icon, with the app icon used if loading fails. Each shown notification gets a fresh id
 * from NotificationIdGenerator and a tap intent that broadcasts the PushNotification to
 * receiverClass. Handler posts run health SDK and Picasso calls on the main looper.
 */
package com.bratetec.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.bratetec.R;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.exeption.ShealthPermissionNotGrantedException;
import com.bratetec.job.SyncShealthJob;
import com.bratetec.logging.Logs;
import com.bratetec.model.Message;
import com.bratetec.model.PushNotification;
import com.bratetec.module.Injector;
import com.bratetec.utility.Strings;
import com.bratetec.utility.image.picasso.SimpleTarget;
import com.birbit.android.jobqueue.JobManager;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataService;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NotificationManagerImpl implements NotificationManager {
    /**
     * The context given at construction; image loads and pending intents use this one rather than
     * the context passed to notify.
     */
    final Context context;
    final Handler handler;
    final Class<?> receiverClass;

    HealthDataStore healthDataStore;

    public NotificationManagerImpl(Context context, Class<?> receiverClass) {
        this.context = context;
        // Bound to the main looper, so every posted block runs on the UI thread whatever thread
        // calls notify.
        this.handler = new Handler(Looper.getMainLooper());
        this.receiverClass = receiverClass;

        // Injection runs after the final fields are set; jobManager and sharedPreferences stay
        // null until this returns.
        Injector.$().inject(this);
    }

    /**
     * On the main thread, creates a new health data store, replacing healthDataStore, and connects
     * it. Once it connects, a SyncShealthJob is queued, but only if read permission for step count
     * and exercise is held; otherwise a ShealthPermissionNotGrantedException is logged.
     */
    void syncShealth(final Context context) {
        handler.post(() -> {
            new HealthDataService().initialize(context);
            healthDataStore = new HealthDataStore(context, new HealthDataStore.ConnectionListener() {
                @Override
                public void onConnected() {
                    HealthPermissionManager manager = new HealthPermissionManager(healthDataStore);

                    Set<PermissionKey> permissionKeysForRead = new HashSet<>();
                    permissionKeysForRead.add(new HealthPermissionManager.PermissionKey("com.samsung.health.step_count", HealthPermissionManager.PermissionType.READ));
                    permissionKeysForRead.add(new HealthPermissionManager.PermissionKey("com.samsung.health.exercise", HealthPermissionManager.PermissionType.READ));

                    Map<PermissionKey, Boolean> acquiredByKey = manager.isPermissionAcquired(permissionKeysForRead);

                    // containsValue(false) means a single denied key blocks the sync, so both
                    // permissions must be granted.
                    if (!acquiredByKey.containsValue(false)) {
                        jobManager.addJobInBackground(new SyncShealthJob(healthDataStore));

                    } else {
                        Logs.e("S-Health is not granted", new ShealthPermissionNotGrantedException());
                    }
                }

                // Connection failure and disconnection are left empty, so in those cases no job is
                // queued and nothing is logged.
                @Override
                public void onConnectionFailed(HealthConnectionErrorResult error) {
                }

                @Override
                public void onDisconnected() {
                }
            });

            // connectService starts the connection; the listener above receives the outcome later.
            healthDataStore.connectService();
        });
    }

    /**
     * Sound URIs pointing at raw resources of the com.bratetec package.
     */
    interface Sounds {
        Uri DEFAULT = Uri.parse("android.resource://com.bratetec/raw/asterisk");
        Uri CHALLENGE = Uri.parse("android.resource://com.bratetec/raw/challenge");
    }

    static final Map<NotificationType, Uri> SOUND_MAP = new HashMap<>();

    static {
        // Each type starts with DEFAULT, so SOUND_MAP.get returns a URI for any non-null type; the
        // three puts below override it, so WON, for example, plays CHALLENGE.
        for (NotificationType notificationType : NotificationType.values()) {
            SOUND_MAP.put(notificationType, Sounds.DEFAULT);
        }

        SOUND_MAP.put(NotificationType.CHALLENGE_INVITE, Sounds.CHALLENGE);
        SOUND_MAP.put(NotificationType.WON, Sounds.CHALLENGE);
        SOUND_MAP.put(NotificationType.LOST, Sounds.CHALLENGE);
    }

    JobManager jobManager;
    SharedPreferencesResource sharedPreferences;

    @Override
    public void notify(Context context, final PushNotification notification) {
        NotificationType notificationType = notification.getNotificationType();

        // Null and UNKNOWN types produce neither a notification nor a sync.
        if (notificationType == null || notificationType == NotificationType.UNKNOWN) {
            Timber.e("Invalid notification type: " + notificationType);
            return;
        }

        // S_HEALTH pushes never show a notification; they trigger a sync only when the preferences
        // say the health service is connected.
        if (notificationType == NotificationType.S_HEALTH) {
            if (sharedPreferences.isSamsungHealthConnected()) {
                syncShealth(context);
            } else {
                Logs.d("About to notify but S-Health is not connected.");
            }
            return;
        }

        // for comment we check images.
        if (notificationType == NotificationType.COMMENT) {
            // A COMMENT uses its comment's image URL, not getThumbUrl; a missing comment or empty
            // URL gives the plain notification.
            Message comment = notification.getComment();

            // now we have image, grab thumbnail
            if (comment != null && !Strings.isNullOrEmpty(comment.getImageUrl())) {
                grabImageThenNotify(notification, comment.getImageUrl());
            }
            // no image, straight notification
            else {
                notify(context, newDefaultNotification(context, notification, SOUND_MAP.get(notificationType)));
            }
        }
        else {
            // Every other type uses thumbUrl: null or empty shows the app icon at once, otherwise
            // the notification appears only after the image download ends.
            String thumbUrl = notification.getThumbUrl();

            if (Strings.isNullOrEmpty(thumbUrl)) {
                notify(context, newDefaultNotification(context, notification, SOUND_MAP.get(notificationType)));
            } else {
                grabImageThenNotify(notification, thumbUrl);
            }
        }
    }

    /**
     * The notification is shown from Picasso's callback, so it waits for the download; success
     * uses the bitmap as the large icon, failure falls back to the launcher icon.
     */
    void grabImageThenNotify(final PushNotification notification, String imageUrl) {
        downloadImage(context, imageUrl, new SimpleTarget() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                NotificationManagerImpl.this.notify(context, newNotification(context, notification, bitmap, SOUND_MAP.get(notification.getNotificationType())));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                NotificationManagerImpl.this.notify(context, newDefaultNotification(context, notification, SOUND_MAP.get(notification.getNotificationType())));
            }
        });
    }

    private void downloadImage(Context context, String url, SimpleTarget target) {
        // Picasso's into must be called on the main thread, hence the post through the main-looper
        // handler.
        handler.post(() -> Picasso.with(context).load(url).into(target));
    }

    final Notification newDefaultNotification(Context context, PushNotification notification, Uri uri) {
        NotificationCompat.Builder builder = newNotificationBuilder(context, notification, uri);
        // The launcher mipmap is decoded again on every default notification.
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        return builder.build();
    }

    final Notification newNotification(Context context, PushNotification notification, Bitmap largeIcon, Uri uri) {
        NotificationCompat.Builder builder = newNotificationBuilder(context, notification, uri)
                .setLargeIcon(largeIcon);
        return builder.build();
    }

    private NotificationCompat.Builder newNotificationBuilder(Context context, PushNotification notification, Uri uri) {
        // BigTextStyle shows the full message when the notification is expanded; setContentText
        // supplies the collapsed one-line text.
        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle()
                .setBigContentTitle(notification.getTitle())
                .bigText(notification.getMessage());

        // Small icon, dismiss on tap, sound and tap intent are shared by both builders; only the
        // large icon differs between them.
        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.logo_app)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getMessage())
                .setAutoCancel(true)
                .setStyle(notificationStyle)
                .setSound(uri)
                .setContentIntent(newPendingIntent(notification));
    }

    /**
     * Every notification gets a new id, so none replaces an earlier one; since the counter lives
     * in the process, ids start again at 0 after a restart.
     */
    private void notify(Context context, Notification notification) {
        ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NotificationIdGenerator.SINGLETON.generate(), notification);
    }

    PendingIntent newPendingIntent(PushNotification notification) {
        // Explicit broadcast to receiverClass, which is ClickReceiver when GcmService builds this
        // manager, carrying the parcelable PushNotification under "data".
        Intent intent = new Intent(context, receiverClass);
        intent.putExtra("data", notification);
        // The notification's id as request code keeps one PendingIntent per notification;
        // FLAG_UPDATE_CURRENT refreshes the "data" extra of the same notification shown again.
        return PendingIntent.getBroadcast(context, (int) notification.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
