// Stand-in for the private crash-kit setup package (not published): plain stand-in. Builds the
// crash reporting kit (the Crashlytics stand-in) that Fabric.with starts.
package com.crash.kit;

import com.crash.kit.core.LoggingConfig;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Kit;

public class CrashKitBuilder {
    private LoggingConfig config;

    public CrashKitBuilder setConfig(LoggingConfig config) {
        this.config = config;
        return this;
    }

    public Kit build() {
        return new Crashlytics(config != null && config.isDebuggable());
    }
}
