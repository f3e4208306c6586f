/*
 * Adapts MainModule.provideAppResource to a javax.inject Provider. Each get asks the module again
 * and throws a NullPointerException with the given message if the module returns null.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.biz.resource.DeviceManager;

import javax.inject.Provider;

public final class MainModule_ProvideAppResourceFactory implements Provider<DeviceManager> {
    private final com.bratetec.module.MainModule module;

    public MainModule_ProvideAppResourceFactory(com.bratetec.module.MainModule module) {
        // These checks are assert statements, so they run only when assertions are enabled.
        // Otherwise a null module shows up only at the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public final DeviceManager get() {
        return Preconditions.checkNotNull(module.provideAppResource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<DeviceManager> create(com.bratetec.module.MainModule module) {
        return new com.bratetec.module.MainModule_ProvideAppResourceFactory(module);
    }
}
