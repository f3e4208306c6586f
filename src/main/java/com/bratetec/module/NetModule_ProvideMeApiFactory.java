/*
 * Bridges a NetModule to the Provider interface for MeApi; get asks provideMeApi on each call and
 * refuses null.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.MeApi;

import javax.inject.Provider;

/**
 * The module builds the API once, so every get returns the same MeApi instance.
 */
public final class NetModule_ProvideMeApiFactory implements Provider<MeApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideMeApiFactory(com.bratetec.module.NetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final MeApi get() {
        // checkNotNull throws a NullPointerException with this message when provideMeApi returns
        // null; otherwise it returns that same MeApi.
        return Preconditions.checkNotNull(module.provideMeApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<MeApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideMeApiFactory(module);
    }
}
