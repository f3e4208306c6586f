/*
 * A Provider for AuthenticationResource. Each get pulls the AuthenticationApi from its provider
 * and passes it to DataSourceModule.provideAuthenticationResource, which builds a new manager
 * every time. The result is checked for null, and a null causes a NullPointerException.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.manager.AuthenticationResource;
import com.bratetec.datasource.net.api.AuthenticationApi;

import javax.inject.Provider;

public final class DataSourceModule_ProvideAuthenticationResourceFactory
        implements Provider<AuthenticationResource> {
    private final DataSourceModule module;
    private final Provider<AuthenticationApi> apiProvider;

    public DataSourceModule_ProvideAuthenticationResourceFactory(
            DataSourceModule module, Provider<AuthenticationApi> apiProvider) {
        assert module != null;
        this.module = module;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public AuthenticationResource get() {
        return Preconditions.checkNotNull(
                module.provideAuthenticationResource(apiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A static shortcut for the constructor that hides the concrete factory type behind Provider.
     */
    public static Provider<AuthenticationResource> create(
            DataSourceModule module, Provider<AuthenticationApi> apiProvider) {
        return new DataSourceModule_ProvideAuthenticationResourceFactory(module, apiProvider);
    }
}
