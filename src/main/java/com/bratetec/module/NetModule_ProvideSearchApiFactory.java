package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.SearchApi;

import javax.inject.Provider;

/**
 * The module builds the API once, so every get returns the same SearchApi instance.
 */
public final class NetModule_ProvideSearchApiFactory implements Provider<SearchApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideSearchApiFactory(com.bratetec.module.NetModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public final SearchApi get() {
        return Preconditions.checkNotNull(module.provideSearchApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<SearchApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideSearchApiFactory(module);
    }
}
