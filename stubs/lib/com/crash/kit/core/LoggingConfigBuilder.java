// Stand-in for the private crash-kit setup package (not published): plain stand-in.
package com.crash.kit.core;

public class LoggingConfigBuilder {
    private boolean debuggable;

    public LoggingConfigBuilder setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
        return this;
    }

    public LoggingConfig build() {
        return new LoggingConfig(debuggable);
    }
}
