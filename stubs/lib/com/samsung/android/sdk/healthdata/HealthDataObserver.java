// Stand-in for the Samsung Health data SDK (device service, not served): plain stand-in. Observers
// are kept on their store until it disconnects; the stand-in raises no change of its own.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

public abstract class HealthDataObserver {
    private final Handler handler;

    public HealthDataObserver(Handler handler) {
        this.handler = handler;
    }

    public abstract void onChange(String dataTypeName);

    public static void addObserver(HealthDataStore store, String dataTypeName, HealthDataObserver observer) {
        if (store == null || dataTypeName == null || observer == null) throw new IllegalArgumentException("null argument");
        if (!store.observers.contains(observer)) store.observers.add(observer);
    }
}
