/*
 * Presents MainModule.provideNotificationRouter as a javax.inject Provider. The module constructs
 * a NotificationRouterImpl per call, so two gets produce two distinct routers. A null result is
 * rejected with a NullPointerException carrying the message below.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.notification.NotificationRouter;

import javax.inject.Provider;

public final class MainModule_ProvideNotificationRouterFactory implements
        Provider<NotificationRouter> {
    private final com.bratetec.module.MainModule module;

    public MainModule_ProvideNotificationRouterFactory(com.bratetec.module.MainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final NotificationRouter get() {
        return Preconditions.checkNotNull(module.provideNotificationRouter(), "Cannot return null from a " +
                "non-@Nullable @Provides method");
    }

    public static Provider<NotificationRouter> create(com.bratetec.module.MainModule module)
    {
        return new com.bratetec.module.MainModule_ProvideNotificationRouterFactory(module);
    }
}
