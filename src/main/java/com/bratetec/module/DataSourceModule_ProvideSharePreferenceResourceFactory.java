/*
 * Supplies a SharedPreferencesResource by giving the Application from its provider to
 * DataSourceModule.provideSharePreferenceResource.
 */
package com.bratetec.module;

import android.app.Application;
import dagger.internal.Preconditions;

import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;

import javax.inject.Provider;

public final class DataSourceModule_ProvideSharePreferenceResourceFactory
    implements Provider<SharedPreferencesResource> {
  private final DataSourceModule module;

  /**
   * Source of the Application passed to the module. It is read only inside get(), never at
   * construction.
   */
  private final Provider<Application> applicationProvider;

  public DataSourceModule_ProvideSharePreferenceResourceFactory(
      DataSourceModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final SharedPreferencesResource get() {
    // Each call fetches the Application and invokes the module again. A null result becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSharePreferenceResource(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<SharedPreferencesResource> create(
      DataSourceModule module, Provider<Application> applicationProvider) {
    return new DataSourceModule_ProvideSharePreferenceResourceFactory(
        module, applicationProvider);
  }
}
