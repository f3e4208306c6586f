/*
 * Supplies HealthApi instances through the Provider interface by delegating each get to the held
 * NetModule's provideHealthApi.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.HealthApi;

import javax.inject.Provider;

/**
 * The module builds the API once, so every get returns the same HealthApi instance.
 */
public final class NetModule_ProvideHealthApiFactory implements Provider<HealthApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideHealthApiFactory(com.bratetec.module.NetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final HealthApi get() {
        // If provideHealthApi yields null, checkNotNull throws a NullPointerException with this
        // message, so get either returns a non-null HealthApi or fails.
        return Preconditions.checkNotNull(module.provideHealthApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<HealthApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideHealthApiFactory(module);
    }
}
