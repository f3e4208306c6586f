/*
 * Sets up process-wide services when the app starts: dependency injection first, then the stored
 * access token for network calls, UI helpers, image cache sizing, logging and crash reporting, and
 * the Facebook SDK on a background thread. Crash handling puts a custom uncaught-exception handler
 * in front of the handler that was installed before it, so crash metadata is recorded and the
 * earlier handler still runs. MultiDex is installed when the base context is attached, which
 * happens before onCreate.
 */
package com.bratetec;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.multidex.MultiDex;

import com.crash.kit.CrashKitBuilder;
import com.crash.kit.core.LoggingConfig;
import com.crash.kit.core.LoggingConfigBuilder;
import com.bratetec.logging.CrashReportingTree;
import com.bratetec.module.Injector;
import com.bratetec.module.NetModule;
import com.bratetec.utility.misc.Toaster;
import com.bratetec.utility.ui.Ui;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.facebook.FacebookSdk;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import timber.log.Timber;

import io.fabric.sdk.android.Fabric;

public class MainApplication extends Application {
    private static Thread.UncaughtExceptionHandler appExceptionHandler;
    private static Thread.UncaughtExceptionHandler defaultExceptionHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any Injector.$() call, including the token lookup just below.
        Injector.initialize(this);
        String accessToken = Injector.$().getSharedPreferencesResource().getAccessToken();
        // The client token is set only when a stored access token exists; otherwise requests go
        // out without one. No token reads as "", and a signed-out one as "null".
        if(accessToken != null && !accessToken.isEmpty() && !accessToken.equals("null")) {
            NetModule.setAuthenticationToken(accessToken);
        }

        Ui.initialize(this);
        Toaster.initialize(this);
        Glide.get(this).setMemoryCategory(MemoryCategory.HIGH);

        configureLogging();
        configureFacebook();
    }

    void configureFacebook() {
        // The SDK starts on its own thread, so onCreate returns without waiting for it;
        // generateDebugHash runs on that same thread only after sdkInitialize returns.
        new Thread(() -> {
            FacebookSdk.sdkInitialize(getApplicationContext());
            generateDebugHash();
        }).start();
    }

    public void configureLogging() {
        // The handler reads defaultExceptionHandler when a crash happens, not here, and forwards
        // to the handler captured below once the crash metadata is attached.
        appExceptionHandler = (thread, e) -> {

            CrashReportingTree.addCrashlyticsMetaData(e, "uncaught exception");

            defaultExceptionHandler.uncaughtException(thread, e);
        };

        String consumerKey = getString(R.string.twitter_consumer_key);
        String consumerSecret = getString(R.string.twitter_consumer_secret);
        TwitterAuthConfig twitterAuthConfig =
                new TwitterAuthConfig(consumerKey, consumerSecret);

        // Nonzero only when the debuggable bit is set in the application flags.
        boolean debuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

        LoggingConfig loggingConfig = new LoggingConfigBuilder()
                .setDebuggable(debuggable)
                .build();

        Fabric.with(this, new CrashKitBuilder()
                .setConfig(loggingConfig)
                .build(), new Twitter(twitterAuthConfig));
        // CrashReportingTree is added only on debuggable builds; DebugTree is always added.
        if (debuggable) {
            Timber.plant(new CrashReportingTree());
        }
        Timber.plant(new Timber.DebugTree());

        // Captured before the swap, so appExceptionHandler forwards to the earlier handler rather
        // than to itself.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(appExceptionHandler);
    }

    public void generateDebugHash() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that classes in secondary dex files can load before
        // onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
