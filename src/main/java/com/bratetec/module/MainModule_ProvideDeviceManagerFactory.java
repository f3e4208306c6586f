/*
 * Turns MainModule.provideDeviceManager into a Provider. Because that method constructs a new
 * com.bratetec.app.common.DeviceManager, each get yields a separate instance unless the caller
 * caches it.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideDeviceManagerFactory implements Provider<com.bratetec.app.common.DeviceManager> {
    private final com.bratetec.module.MainModule module;

    public MainModule_ProvideDeviceManagerFactory(com.bratetec.module.MainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final com.bratetec.app.common.DeviceManager get() {
        // Throws a NullPointerException with this message rather than returning null.
        return Preconditions.checkNotNull(module.provideDeviceManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<com.bratetec.app.common.DeviceManager> create(com.bratetec.module.MainModule module) {
        return new com.bratetec.module.MainModule_ProvideDeviceManagerFactory(module);
    }
}
