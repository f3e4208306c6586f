/*
 * Wraps NetModule.provideAccountApi as a Provider. Every get returns the same AccountApi that the
 * module built on its authenticated adapter, and a null from the module fails with a
 * NullPointerException.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.net.api.AccountApi;

import javax.inject.Provider;

public final class NetModule_ProvideAccountApiFactory implements Provider<AccountApi> {
    private final com.bratetec.module.NetModule module;

    public NetModule_ProvideAccountApiFactory(com.bratetec.module.NetModule module) {
        // Checked only when assertions are enabled, so a null module otherwise surfaces at the
        // first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public final AccountApi get() {
        return Preconditions.checkNotNull(module.provideAccountApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<AccountApi> create(com.bratetec.module.NetModule module) {
        return new com.bratetec.module.NetModule_ProvideAccountApiFactory(module);
    }
}
