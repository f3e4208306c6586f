// Stand-in for Crashlytics (crash reporting service, not served): plain stand-in that writes the
// log lines, keys and exceptions to the Android log (tag "Crashlytics") instead of sending them.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.LinkedHashMap;
import java.util.Map;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static final Map<String, String> KEYS = new LinkedHashMap<>();
    private static volatile boolean debuggable;

    public Crashlytics(boolean debuggable) {
        Crashlytics.debuggable = debuggable;
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Map<String, String> keys;
        synchronized (KEYS) {
            keys = new LinkedHashMap<>(KEYS);
        }
        Log.e(TAG, "non-fatal exception, keys=" + keys + (debuggable ? " (debug build)" : ""), throwable);
    }

    public static void setString(String key, String value) {
        synchronized (KEYS) {
            KEYS.put(key, value);
        }
    }
}
