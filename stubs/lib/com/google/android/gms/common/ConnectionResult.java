// Stand-in for Google Play services base (sign-in service, not used): plain stand-in.
package com.google.android.gms.common;

import android.app.PendingIntent;

/**
 * Pairs an error code with an optional resolution intent, offered only when the code is not
 * SUCCESS.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;
    private final PendingIntent resolution;

    public ConnectionResult(int errorCode) {
        this(errorCode, null);
    }

    public ConnectionResult(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return errorCode != SUCCESS && resolution != null;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
