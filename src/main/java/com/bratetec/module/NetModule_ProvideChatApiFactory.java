/*
 * Hands out the ChatApi of one NetModule through the Provider interface; each get delegates to the
 * module's provideChatApi and rejects null.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.ChatApi;

import javax.inject.Provider;

/**
 * The module builds the API once, so every get returns the same ChatApi instance.
 */
public final class NetModule_ProvideChatApiFactory implements Provider<ChatApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideChatApiFactory(com.bratetec.module.NetModule module) {
        // The assert runs only when assertions are enabled; without them a null module is stored
        // and the first get throws a NullPointerException instead.
        assert module != null;
        this.module = module;
    }

    @Override
    public final ChatApi get() {
        return Preconditions.checkNotNull(module.provideChatApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<ChatApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideChatApiFactory(module);
    }
}
