package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.UserApi;

import javax.inject.Provider;

/**
 * The module builds the API once, so every get returns the same UserApi instance.
 */
public final class NetModule_ProvideUserApiFactory implements Provider<UserApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideUserApiFactory(com.bratetec.module.NetModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public final UserApi get() {
        return Preconditions.checkNotNull(module.provideUserApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<UserApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideUserApiFactory(module);
    }
}
