/*
 * Hands out the module's AuthenticationApi, the one client built on the adapter that sends no
 * Authorization header. It works before setAuthenticationToken has been called. Each get delegates
 * to NetModule.provideAuthenticationApi and rejects null with a NullPointerException.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.AuthenticationApi;

import javax.inject.Provider;

public final class NetModule_ProvideAuthenticationApiFactory implements
        Provider<AuthenticationApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideAuthenticationApiFactory(com.bratetec.module.NetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final AuthenticationApi get() {
        return Preconditions.checkNotNull(module.provideAuthenticationApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<AuthenticationApi> create(com.bratetec.module.NetModule module)
    {
        return new com.bratetec.module.NetModule_ProvideAuthenticationApiFactory(module);
    }
}
