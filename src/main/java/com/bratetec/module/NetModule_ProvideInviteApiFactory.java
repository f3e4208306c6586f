/*
 * Exposes the InviteApi of a NetModule as a Provider: get calls provideInviteApi on every request
 * and rejects a null result.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.InviteApi;

import javax.inject.Provider;

/**
 * The module builds the API once, so every get returns the same InviteApi instance.
 */
public final class NetModule_ProvideInviteApiFactory implements Provider<InviteApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideInviteApiFactory(com.bratetec.module.NetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final InviteApi get() {
        return Preconditions.checkNotNull(module.provideInviteApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory equal to calling the constructor with the same module, typed as the Provider
     * interface for the caller.
     */
    public static Provider<InviteApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideInviteApiFactory(module);
    }
}
