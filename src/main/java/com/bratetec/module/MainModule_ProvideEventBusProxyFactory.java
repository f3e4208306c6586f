/*
 * Supplies the EventBus wrapper from MainModule, first fetching the Handler it needs from a second
 * provider. The two providers are combined only inside get, so no handler is created until an
 * EventBusProxy is first requested.
 */
package com.bratetec.module;

import android.os.Handler;
import dagger.internal.Preconditions;

import com.bratetec.eventbus.EventBusProxy;

import javax.inject.Provider;

public final class MainModule_ProvideEventBusProxyFactory implements Provider<EventBusProxy> {
    private final com.bratetec.module.MainModule module;
    private final Provider<Handler> handlerProvider;

    public MainModule_ProvideEventBusProxyFactory(com.bratetec.module.MainModule module, Provider<Handler> handlerProvider) {
        assert module != null;
        this.module = module;
        assert handlerProvider != null;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final EventBusProxy get() {
        // The handler provider is asked again on each get, so every proxy built here holds the
        // handler supplied at that moment. A null proxy raises a NullPointerException.
        return Preconditions.checkNotNull(module.provideEventBusProxy(handlerProvider.get()), "Cannot return null from a non-@Nullable @Provides" +
                " method");
    }

    public static Provider<EventBusProxy> create(com.bratetec.module.MainModule module, Provider<Handler> handlerProvider) {
        return new com.bratetec.module.MainModule_ProvideEventBusProxyFactory(module, handlerProvider);
    }
}
