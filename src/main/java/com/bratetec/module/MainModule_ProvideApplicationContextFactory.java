/*
 * Wraps MainModule.provideApplicationContext as a Provider. Every get returns whatever the
 * application reports as its context at that moment, and a null result raises a
 * NullPointerException instead of being handed on.
 */
package com.bratetec.module;

import android.content.Context;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideApplicationContextFactory implements Provider<Context> {
    private final com.bratetec.module.MainModule module;

    public MainModule_ProvideApplicationContextFactory(com.bratetec.module.MainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final Context get() {
        return Preconditions.checkNotNull(module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor, but typed as the Provider interface for wiring code.
     */
    public static Provider<Context> create(com.bratetec.module.MainModule module) {
        return new com.bratetec.module.MainModule_ProvideApplicationContextFactory(module);
    }
}
