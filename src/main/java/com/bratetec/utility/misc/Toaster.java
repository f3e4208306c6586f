package com.bratetec.utility.misc;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts from anywhere once initialize has been given the application. Calls made off the
 * main thread are posted to it; calls made before initialize are dropped.
 */
public class Toaster {
    private static Context context;
    private static Handler handler;

    private Toaster() {
    }

    public static void initialize(Application application) {
        context = application.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * A short toast.
     */
    public static void s(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * A long toast.
     */
    public static void l(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        if (context == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show();
        } else {
            handler.post(() -> Toast.makeText(context, message, duration).show());
        }
    }
}
