/*
 * Provider of LeaderBoardApi that keeps one NetModule and, on each get, returns that module's
 * provideLeaderBoardApi result after checking it is not null.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.LeaderBoardApi;

import javax.inject.Provider;

/**
 * The module builds the API once, so every get returns the same LeaderBoardApi instance.
 */
public final class NetModule_ProvideLeaderBoardApiFactory implements Provider<LeaderBoardApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideLeaderBoardApiFactory(com.bratetec.module.NetModule module) {
        // This assert is skipped unless assertions are enabled, in which case a null module is
        // stored and the first get fails with a NullPointerException.
        assert module != null;
        this.module = module;
    }

    @Override
    public final LeaderBoardApi get() {
        return Preconditions.checkNotNull(module.provideLeaderBoardApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<LeaderBoardApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideLeaderBoardApiFactory(module);
    }
}
