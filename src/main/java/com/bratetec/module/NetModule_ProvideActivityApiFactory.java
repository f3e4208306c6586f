/*
 * Provides ActivityApi by asking NetModule on each get. The module returns one instance created in
 * its constructor, so repeated gets share that client and its bearer-token interceptor. A null
 * result throws instead.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.ActivityApi;

import javax.inject.Provider;

public final class NetModule_ProvideActivityApiFactory implements Provider<ActivityApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideActivityApiFactory(com.bratetec.module.NetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final ActivityApi get() {
        return Preconditions.checkNotNull(module.provideActivityApi(), "Cannot return null from a " +
                "non-@Nullable @Provides method");
    }

    public static Provider<ActivityApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideActivityApiFactory(module);
    }
}
