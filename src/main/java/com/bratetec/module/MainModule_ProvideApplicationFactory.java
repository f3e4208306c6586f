/*
 * Exposes the MainApplication held by MainModule as a Provider of Application. The Glide and job
 * manager providers take this type to obtain the application they need. A null result fails fast
 * in get.
 */
package com.bratetec.module;

import android.app.Application;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideApplicationFactory implements Provider<Application> {
    private final com.bratetec.module.MainModule module;

    public MainModule_ProvideApplicationFactory(com.bratetec.module.MainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final Application get() {
        return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<Application> create(com.bratetec.module.MainModule module) {
        return new com.bratetec.module.MainModule_ProvideApplicationFactory(module);
    }
}
