// Stand-in for the GCM network manager (scheduling service, not served): plain stand-in.
package com.google.android.gms.gcm;

import android.os.Bundle;

public abstract class Task {
    public static final int NETWORK_STATE_CONNECTED = 0;
    public static final int NETWORK_STATE_UNMETERED = 1;
    public static final int NETWORK_STATE_ANY = 2;

    final String tag;
    final Class<? extends GcmTaskService> service;
    final Bundle extras;
    final boolean persisted;
    /**
     * This stub never acts on the persisted flag or the required network.
     */
    final int requiredNetwork;

    Task(String tag, Class<? extends GcmTaskService> service, Bundle extras, boolean persisted, int requiredNetwork) {
        this.tag = tag;
        this.service = service;
        this.extras = extras;
        this.persisted = persisted;
        this.requiredNetwork = requiredNetwork;
    }

    public String getTag() {
        return tag;
    }

    public String getServiceName() {
        return service == null ? null : service.getName();
    }
}
