/*
 * Wraps a NetModule as a Provider of ClubApi, calling provideClubApi on every get and failing with
 * a NullPointerException when that call returns null.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.ClubApi;

import javax.inject.Provider;

/**
 * The module builds the API once, so every get returns the same ClubApi instance.
 */
public final class NetModule_ProvideClubApiFactory implements Provider<ClubApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideClubApiFactory(com.bratetec.module.NetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final ClubApi get() {
        return Preconditions.checkNotNull(module.provideClubApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor; it returns the new instance typed as the Provider
     * interface rather than as this class.
     */
    public static Provider<ClubApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideClubApiFactory(module);
    }
}
