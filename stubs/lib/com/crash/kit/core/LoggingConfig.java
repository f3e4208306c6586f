// Stand-in for the private crash-kit setup package (not published): plain stand-in.
package com.crash.kit.core;

public class LoggingConfig {
    private final boolean debuggable;

    LoggingConfig(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public boolean isDebuggable() {
        return debuggable;
    }
}
