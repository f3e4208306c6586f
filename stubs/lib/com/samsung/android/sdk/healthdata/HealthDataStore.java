// Stand-in for the Samsung Health data SDK (device service, not served): plain stand-in.
// connectService() connects at once and calls onConnected on the main thread. Setting the system
// property "bratetec.shealth.connect_error" to an error code (e.g. 2 = not installed) makes it call
// onConnectionFailed with that code instead.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class HealthDataStore {
    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    private final Context context;
    private final ConnectionListener listener;
    private boolean connected;
    final List<HealthDataObserver> observers = new ArrayList<>();

    public HealthDataStore(Context context, ConnectionListener listener) {
        if (context == null) throw new IllegalArgumentException("context is null");
        this.context = context;
        this.listener = listener;
    }

    public void connectService() {
        final String error = System.getProperty("bratetec.shealth.connect_error");
        onMainThread(() -> {
            if (error != null && !error.isEmpty()) {
                connected = false;
                if (listener != null) listener.onConnectionFailed(new HealthConnectionErrorResult(Integer.parseInt(error.trim()), true));
            } else {
                connected = true;
                if (listener != null) listener.onConnected();
            }
        });
    }

    public void disconnectService() {
        if (!connected) return;
        connected = false;
        observers.clear();
        onMainThread(() -> {
            if (listener != null) listener.onDisconnected();
        });
    }

    boolean isConnected() {
        return connected;
    }

    Context getContext() {
        return context;
    }

    /** Runs the callback at once on the main thread, or posts it to the main looper from others. */
    static void onMainThread(Runnable callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.run();
        } else {
            new Handler(Looper.getMainLooper()).post(callback);
        }
    }
}
