/*
 * Delegates to MainModule.provideMainThreadHandler on every get. Each Handler is new, but all are
 * bound to the main looper. A null handler raises a NullPointerException.
 */
package com.bratetec.module;

import android.os.Handler;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainThreadHandlerFactory implements Provider<Handler> {
    private final com.bratetec.module.MainModule module;

    public MainModule_ProvideMainThreadHandlerFactory(com.bratetec.module.MainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final Handler get() {
        // The EventBus proxy relies on handlers from here to move posts made off the main thread
        // onto the UI thread.
        return Preconditions.checkNotNull(module.provideMainThreadHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<Handler> create(com.bratetec.module.MainModule module) {
        return new com.bratetec.module.MainModule_ProvideMainThreadHandlerFactory(module);
    }
}
