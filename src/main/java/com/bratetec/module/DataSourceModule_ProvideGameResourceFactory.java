/*
 * Supplies a GameResource on demand by passing the current GameApi and RealmResource from their
 * providers to DataSourceModule.provideGameResource and rejecting a null result.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.manager.GameResource;
import com.bratetec.datasource.net.api.GameApi;
import com.bratetec.datasource.realm.RealmResource;

import javax.inject.Provider;

public final class DataSourceModule_ProvideGameResourceFactory implements Provider<GameResource> {
  private final DataSourceModule module;

  private final Provider<GameApi> gameApiProvider;

  private final Provider<RealmResource> realmResourceProvider;

  public DataSourceModule_ProvideGameResourceFactory(
      DataSourceModule module,
      Provider<GameApi> gameApiProvider,
      Provider<RealmResource> realmResourceProvider) {
    // These asserts only run when the JVM enables assertions. Otherwise a null argument is stored
    // and shows up later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert gameApiProvider != null;
    this.gameApiProvider = gameApiProvider;
    assert realmResourceProvider != null;
    this.realmResourceProvider = realmResourceProvider;
  }

  @Override
  public final GameResource get() {
    // Nothing is cached here. Each call fetches both dependencies again, left to right, and calls
    // the module method anew.
    return Preconditions.checkNotNull(
        module.provideGameResource(gameApiProvider.get(), realmResourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<GameResource> create(
      DataSourceModule module,
      Provider<GameApi> gameApiProvider,
      Provider<RealmResource> realmResourceProvider) {
    return new DataSourceModule_ProvideGameResourceFactory(
        module, gameApiProvider, realmResourceProvider);
  }
}
