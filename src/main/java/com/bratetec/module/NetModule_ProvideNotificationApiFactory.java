/*
 * Supplies a NotificationApi through the Provider interface, delegating each get to the held
 * NetModule's provideNotificationApi and rejecting a null result.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.NotificationApi;

import javax.inject.Provider;

/**
 * The module builds the API once, so every get returns the same NotificationApi instance.
 */
public final class NetModule_ProvideNotificationApiFactory implements Provider<NotificationApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideNotificationApiFactory(com.bratetec.module.NetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final NotificationApi get() {
        return Preconditions.checkNotNull(module.provideNotificationApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor that wraps the given module and returns the new
     * instance typed as Provider of NotificationApi.
     */
    public static Provider<NotificationApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideNotificationApiFactory(module);
    }
}
