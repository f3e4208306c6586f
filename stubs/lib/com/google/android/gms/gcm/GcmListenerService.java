// Stand-in for Google Cloud Messaging (push service, not served): plain stand-in. A started intent
// is a delivered push: its "from" extra and the other extras go to onMessageReceived, on the thread
// that starts the service; the phone stand-in starts it (or calls onMessageReceived) to deliver one.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {
    public GcmListenerService() {
    }

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
                String from = data.getString("from");
                data.remove("from");
                onMessageReceived(from, data);
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
