/*
 * Turns a NetModule into a Provider of GameApi; each get calls provideGameApi again and passes the
 * result through a non-null check.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.GameApi;

import javax.inject.Provider;

/**
 * The module builds the API once, so every get returns the same GameApi instance.
 */
public final class NetModule_ProvideGameApiFactory implements Provider<GameApi> {
    /**
     * Set once in the constructor and never replaced, so every get on this provider asks the same
     * module.
     */
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideGameApiFactory(com.bratetec.module.NetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final GameApi get() {
        return Preconditions.checkNotNull(module.provideGameApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<GameApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideGameApiFactory(module);
    }
}
