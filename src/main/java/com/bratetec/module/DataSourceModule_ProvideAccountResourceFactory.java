/*
 * A Provider for AccountResource. Each get takes the AccountApi from its provider and calls
 * DataSourceModule.provideAccountResource, so every call yields a new AccountResourceManager. A
 * null result is turned into a NullPointerException with a fixed message.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.manager.AccountResource;
import com.bratetec.datasource.net.api.AccountApi;

import javax.inject.Provider;

public final class DataSourceModule_ProvideAccountResourceFactory
        implements Provider<AccountResource> {
    private final DataSourceModule module;
    private final Provider<AccountApi> accountApiProvider;

    public DataSourceModule_ProvideAccountResourceFactory(
            DataSourceModule module, Provider<AccountApi> accountApiProvider) {
        // Null checks here depend on the JVM assertion flag and do nothing when assertions are
        // off.
        assert module != null;
        this.module = module;
        assert accountApiProvider != null;
        this.accountApiProvider = accountApiProvider;
    }

    @Override
    public AccountResource get() {
        return Preconditions.checkNotNull(
                module.provideAccountResource(accountApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<AccountResource> create(
            DataSourceModule module, Provider<AccountApi> accountApiProvider) {
        return new DataSourceModule_ProvideAccountResourceFactory(module, accountApiProvider);
    }
}
