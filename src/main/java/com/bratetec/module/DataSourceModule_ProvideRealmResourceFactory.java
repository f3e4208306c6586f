/*
 * Yields the RealmResource that DataSourceModule.provideRealmResource returns. It needs no other
 * dependencies, only the module instance.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.realm.RealmResource;

import javax.inject.Provider;

public final class DataSourceModule_ProvideRealmResourceFactory
    implements Provider<RealmResource> {
  private final DataSourceModule module;

  public DataSourceModule_ProvideRealmResourceFactory(DataSourceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final RealmResource get() {
    // Calls the module on every get() and throws a NullPointerException if the module returns
    // null.
    return Preconditions.checkNotNull(
        module.provideRealmResource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<RealmResource> create(DataSourceModule module) {
    return new DataSourceModule_ProvideRealmResourceFactory(module);
  }
}
