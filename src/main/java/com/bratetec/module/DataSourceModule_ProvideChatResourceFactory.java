/*
 * A Provider for ChatResource. Each get calls the Context provider first and the ChatApi provider
 * second, then passes both to DataSourceModule.provideChatResource. That method also attaches the
 * system time source. A null return raises a NullPointerException with the fixed message.
 */
package com.bratetec.module;

import android.content.Context;
import dagger.internal.Preconditions;

import com.bratetec.datasource.manager.ChatResource;
import com.bratetec.datasource.net.api.ChatApi;

import javax.inject.Provider;

public final class DataSourceModule_ProvideChatResourceFactory implements Provider<ChatResource> {
    private final DataSourceModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ChatApi> chatApiProvider;

    public DataSourceModule_ProvideChatResourceFactory(
            DataSourceModule module,
            Provider<Context> contextProvider,
            Provider<ChatApi> chatApiProvider) {
        // Each of the three inputs is asserted non-null only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert chatApiProvider != null;
        this.chatApiProvider = chatApiProvider;
    }

    @Override
    public ChatResource get() {
        // The context and API are fetched fresh on every get, so a scoped or unscoped provider
        // decides whether they are shared.
        return Preconditions.checkNotNull(
                module.provideChatResource(contextProvider.get(), chatApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<ChatResource> create(
            DataSourceModule module,
            Provider<Context> contextProvider,
            Provider<ChatApi> chatApiProvider) {
        return new DataSourceModule_ProvideChatResourceFactory(
                module, contextProvider, chatApiProvider);
    }
}
