/*
 * Supplies the ConfigApi held by a NetModule through the Provider interface, with get delegating
 * to provideConfigApi on each call.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.ConfigApi;

import javax.inject.Provider;

/**
 * The module builds the API once, so every get returns the same ConfigApi instance.
 */
public final class NetModule_ProvideConfigApiFactory implements Provider<ConfigApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideConfigApiFactory(com.bratetec.module.NetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final ConfigApi get() {
        // A null from provideConfigApi makes checkNotNull throw a NullPointerException with the
        // message text, so a successful get always returns a non-null ConfigApi.
        return Preconditions.checkNotNull(module.provideConfigApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<ConfigApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideConfigApiFactory(module);
    }
}
