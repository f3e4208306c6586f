// Stand-in for the Samsung Health data SDK (device service, not served): plain stand-in.
package com.samsung.android.sdk.healthdata;

import android.content.Context;

public class HealthDataService {
    private boolean initialized;

    public HealthDataService() {
    }

    public void initialize(Context context) {
        if (context == null) throw new IllegalArgumentException("context is null");
        initialized = true;
    }

    boolean isInitialized() {
        return initialized;
    }
}
