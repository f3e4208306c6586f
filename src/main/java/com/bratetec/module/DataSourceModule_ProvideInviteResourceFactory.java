/*
 * Builds an InviteResource from an Android Context and an InviteApi by calling
 * DataSourceModule.provideInviteResource each time get() runs.
 */
package com.bratetec.module;

import android.content.Context;
import dagger.internal.Preconditions;

import com.bratetec.datasource.manager.InviteResource;
import com.bratetec.datasource.net.api.InviteApi;

import javax.inject.Provider;

public final class DataSourceModule_ProvideInviteResourceFactory
    implements Provider<InviteResource> {
  private final DataSourceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<InviteApi> apiProvider;

  public DataSourceModule_ProvideInviteResourceFactory(
      DataSourceModule module,
      Provider<Context> contextProvider,
      Provider<InviteApi> apiProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public final InviteResource get() {
    // The context is fetched before the API, following Java's left-to-right argument order. A null
    // from the module raises a NullPointerException with the message below, so null never reaches
    // injection sites.
    return Preconditions.checkNotNull(
        module.provideInviteResource(contextProvider.get(), apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, which returns the factory typed as a plain Provider.
   */
  public static Provider<InviteResource> create(
      DataSourceModule module,
      Provider<Context> contextProvider,
      Provider<InviteApi> apiProvider) {
    return new DataSourceModule_ProvideInviteResourceFactory(module, contextProvider, apiProvider);
  }
}
