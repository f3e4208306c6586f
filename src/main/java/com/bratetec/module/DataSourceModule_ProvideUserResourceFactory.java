/*
 * Supplies a UserResource by gathering eight dependencies from their providers (a Context, a
 * JobManager, five network APIs and a RealmResource) and passing them to
 * DataSourceModule.provideUserResource. The constructor only stores the providers and requests
 * nothing from them until get() runs, so building this factory creates none of its dependencies.
 */
package com.bratetec.module;

import android.content.Context;
import dagger.internal.Preconditions;

import com.bratetec.datasource.manager.UserResource;
import com.bratetec.datasource.net.api.ConfigApi;
import com.bratetec.datasource.net.api.HealthApi;
import com.bratetec.datasource.net.api.MeApi;
import com.bratetec.datasource.net.api.SearchApi;
import com.bratetec.datasource.net.api.UserApi;
import com.bratetec.datasource.realm.RealmResource;
import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

public final class DataSourceModule_ProvideUserResourceFactory implements Provider<UserResource> {
  private final DataSourceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<MeApi> meApiProvider;

  private final Provider<HealthApi> healthApiProvider;

  private final Provider<ConfigApi> configApiProvider;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<RealmResource> realmResourceProvider;

  /**
   * Every parameter has a distinct Provider type, so a call that passes them in the wrong order
   * fails to compile rather than wiring the wrong API.
   */
  public DataSourceModule_ProvideUserResourceFactory(
      DataSourceModule module,
      Provider<Context> contextProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<UserApi> userApiProvider,
      Provider<MeApi> meApiProvider,
      Provider<HealthApi> healthApiProvider,
      Provider<ConfigApi> configApiProvider,
      Provider<SearchApi> searchApiProvider,
      Provider<RealmResource> realmResourceProvider) {
    // Each assert guards one provider, but only when assertions are enabled. With assertions off,
    // a null provider is stored and fails with a NullPointerException when get() calls it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert meApiProvider != null;
    this.meApiProvider = meApiProvider;
    assert healthApiProvider != null;
    this.healthApiProvider = healthApiProvider;
    assert configApiProvider != null;
    this.configApiProvider = configApiProvider;
    assert searchApiProvider != null;
    this.searchApiProvider = searchApiProvider;
    assert realmResourceProvider != null;
    this.realmResourceProvider = realmResourceProvider;
  }

  @Override
  public final UserResource get() {
    // Arguments are evaluated left to right, so every call asks the providers in this order:
    // context, job manager, the five APIs, then Realm. An exception from one provider stops the
    // rest from being requested. The module's result is not cached, and a null result is rejected.
    return Preconditions.checkNotNull(
        module.provideUserResource(
            contextProvider.get(),
            jobManagerProvider.get(),
            userApiProvider.get(),
            meApiProvider.get(),
            healthApiProvider.get(),
            configApiProvider.get(),
            searchApiProvider.get(),
            realmResourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the constructor and takes the module plus the same eight
   * providers.
   */
  public static Provider<UserResource> create(
      DataSourceModule module,
      Provider<Context> contextProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<UserApi> userApiProvider,
      Provider<MeApi> meApiProvider,
      Provider<HealthApi> healthApiProvider,
      Provider<ConfigApi> configApiProvider,
      Provider<SearchApi> searchApiProvider,
      Provider<RealmResource> realmResourceProvider) {
    return new DataSourceModule_ProvideUserResourceFactory(
        module,
        contextProvider,
        jobManagerProvider,
        userApiProvider,
        meApiProvider,
        healthApiProvider,
        configApiProvider,
        searchApiProvider,
        realmResourceProvider);
  }
}
