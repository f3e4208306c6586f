// Stand-in for the Samsung Health data SDK (device service, not served): plain stand-in.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;
import android.util.Log;

public class HealthConnectionErrorResult {
    private final int errorCode;
    private final boolean resolution;

    HealthConnectionErrorResult(int errorCode, boolean resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return resolution;
    }

    /** The real SDK opens the Health app's install or settings page; here it is only logged. */
    public void resolve(Activity activity) {
        Log.i("HealthDataStore", "resolve connection error " + errorCode + " from " + activity);
    }
}
