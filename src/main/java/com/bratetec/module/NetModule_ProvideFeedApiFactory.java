/*
 * Adapts a NetModule into a Provider of FeedApi: get forwards to provideFeedApi every time it is
 * called and never passes a null on.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.FeedApi;

import javax.inject.Provider;

/**
 * The module builds the API once, so every get returns the same FeedApi instance.
 */
public final class NetModule_ProvideFeedApiFactory implements Provider<FeedApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideFeedApiFactory(com.bratetec.module.NetModule module) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null module is
        // stored and surfaces later as a NullPointerException in get.
        assert module != null;
        this.module = module;
    }

    @Override
    public final FeedApi get() {
        return Preconditions.checkNotNull(module.provideFeedApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<FeedApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideFeedApiFactory(module);
    }
}
