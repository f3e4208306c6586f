/*
 * Supplies a ChallengeApi through the javax.inject Provider interface by asking the held NetModule
 * for it on each get call and refusing a null result.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.ChallengeApi;

import javax.inject.Provider;

/**
 * The module builds the API once, so every get returns the same ChallengeApi instance.
 */
public final class NetModule_ProvideChallengeApiFactory implements Provider<ChallengeApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideChallengeApiFactory(com.bratetec.module.NetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final ChallengeApi get() {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message when
        // provideChallengeApi returns null, so get never hands null to a caller.
        return Preconditions.checkNotNull(module.provideChallengeApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<ChallengeApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideChallengeApiFactory(module);
    }
}
