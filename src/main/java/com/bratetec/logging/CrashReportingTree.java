/*
 * Timber tree that sends log calls to Crashlytics. Info lines go to the Crashlytics log as text.
 * Warnings and errors set metadata keys and then report an exception. Calls this class does not
 * override fall through to HollowTree's empty methods.
 */
package com.bratetec.logging;

import android.os.Build;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import org.joda.time.DateTime;

public class CrashReportingTree extends Timber.HollowTree {

    @Override
    public void i(String message, Object... args) {
        // With no args the message is used as is; otherwise a '%' in it is read as a specifier, and
        // an unmatched one throws.
        Crashlytics.log("INFO: " + (args.length == 0 ? message : String.format(message, args)));
    }

    @Override
    public void i(Throwable t, String message, Object... args) {
        // With a throwable, only its toString() is logged; the message and args are dropped.
        Crashlytics.log(t.toString());
    }

    @Override
    public void w(String message, Object... args) {
        // Wraps the text in a new Exception so Crashlytics gets a stack trace taken at this call.
        w(new Exception(message), message, args);
    }

    @Override
    public void w(Throwable t, String message, Object... args) {
        sendToCrashlytics(t, "WARN: " + message, args);
    }

    @Override
    public void e(String message, Object... args) {
        e(new Exception(message), message, args);
    }

    @Override
    public void e(Throwable t, String message, Object... args) {
        sendToCrashlytics(t, "ERROR: " + message, args);
    }

    /**
     * The metadata keys are set before logException so that they are already in place when the
     * report is sent.
     */
    private void sendToCrashlytics(Throwable t, String message, Object... args) {
        addCrashlyticsMetaData(t, message, args);
        Crashlytics.logException(t);
    }

    public static void addCrashlyticsMetaData(Throwable t, String message, Object... args) {
        Crashlytics.setString("local_time", new DateTime().toString());
        Crashlytics.setString("device_model", Build.MODEL);
        Crashlytics.setString("release_version", Build.VERSION.RELEASE);
        // t.getMessage() can be null, for example for an exception built with no message.
        Crashlytics.setString("throwable_message", t.getMessage());
        Crashlytics.setString("app_version", "2.6.5(1)");
        // The same formatting rule as in i() applies: with args, a stray '%' in the message
        // throws.
        Crashlytics.setString("log_message", args.length == 0 ? message : String.format(message, args));
    }
}
