/*
 * Provider of FlagApi backed by one NetModule, whose provideFlagApi result get returns after a
 * non-null check.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.FlagApi;

import javax.inject.Provider;

/**
 * The module builds the API once, so every get returns the same FlagApi instance.
 */
public final class NetModule_ProvideFlagApiFactory implements Provider<FlagApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideFlagApiFactory(com.bratetec.module.NetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final FlagApi get() {
        // checkNotNull returns its argument unchanged when it is not null and throws a
        // NullPointerException with this message when it is, so callers can use the result
        // directly.
        return Preconditions.checkNotNull(module.provideFlagApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<FlagApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideFlagApiFactory(module);
    }
}
