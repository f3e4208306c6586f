// Stand-in for the GCM network manager (scheduling service, not served): plain stand-in. The base of
// jobqueue's GcmJobSchedulerService; GcmNetworkManager runs a scheduled task by starting this
// service with the task's tag and extras, which then calls onRunTask on a background thread.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {
    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_EXTRAS = "extras";

    public GcmTaskService() {
    }

    public abstract int onRunTask(TaskParams params);

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final TaskParams params = new TaskParams(intent.getStringExtra(EXTRA_TAG), intent.getBundleExtra(EXTRA_EXTRAS));
        new Thread(() -> {
            try {
                onRunTask(params);
            } finally {
                stopSelf(startId);
            }
        }, "GcmTaskService").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
