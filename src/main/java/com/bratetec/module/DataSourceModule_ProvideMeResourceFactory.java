/*
 * Supplies a MeResource built from a Context, a MeApi and a SharedPreferencesResource, which are
 * pulled from three providers and passed to DataSourceModule.provideMeResource. The preferences
 * dependency comes from its own provider, so the resource receives whatever that provider returns
 * on each call.
 */
package com.bratetec.module;

import android.content.Context;
import dagger.internal.Preconditions;

import com.bratetec.datasource.manager.MeResource;
import com.bratetec.datasource.net.api.MeApi;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;

import javax.inject.Provider;

public final class DataSourceModule_ProvideMeResourceFactory implements Provider<MeResource> {
  private final DataSourceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MeApi> meApiProvider;

  private final Provider<SharedPreferencesResource> sharedPreferencesResourceProvider;

  public DataSourceModule_ProvideMeResourceFactory(
      DataSourceModule module,
      Provider<Context> contextProvider,
      Provider<MeApi> meApiProvider,
      Provider<SharedPreferencesResource> sharedPreferencesResourceProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert meApiProvider != null;
    this.meApiProvider = meApiProvider;
    assert sharedPreferencesResourceProvider != null;
    this.sharedPreferencesResourceProvider = sharedPreferencesResourceProvider;
  }

  @Override
  public final MeResource get() {
    // Each call asks all three providers again and rebuilds through the module. The null check
    // turns a null module result into a NullPointerException here rather than at first use.
    return Preconditions.checkNotNull(
        module.provideMeResource(
            contextProvider.get(),
            meApiProvider.get(),
            sharedPreferencesResourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that takes its arguments in the same order as the constructor.
   */
  public static Provider<MeResource> create(
      DataSourceModule module,
      Provider<Context> contextProvider,
      Provider<MeApi> meApiProvider,
      Provider<SharedPreferencesResource> sharedPreferencesResourceProvider) {
    return new DataSourceModule_ProvideMeResourceFactory(
        module, contextProvider, meApiProvider, sharedPreferencesResourceProvider);
  }
}
