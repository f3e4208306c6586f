/*
 * Dagger members injector for BaseFragment. It holds one Provider for each injected field.
 * injectMembers pulls a value from every provider and writes it straight into the matching field
 * of the fragment. The static inject methods each set one field from a provider that is passed in.
 */
package com.bratetec.fragment.main;

import dagger.MembersInjector;

import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.datasource.manager.GameResource;
import com.bratetec.datasource.manager.UserResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<SharedPreferencesResource> sharedPreferencesProvider;

  private final Provider<GameResource> gameResourceProvider;

  private final Provider<UserResource> userResourceProvider;

  private final Provider<PropertyFormatter> propertyFormatterProvider;

  public BaseFragment_MembersInjector(
      Provider<SharedPreferencesResource> sharedPreferencesProvider,
      Provider<GameResource> gameResourceProvider,
      Provider<UserResource> userResourceProvider,
      Provider<PropertyFormatter> propertyFormatterProvider) {  
    // These asserts run only when assertions are enabled; without them a null provider is stored,
    // and the failure appears later when get() is called on it.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert gameResourceProvider != null;
    this.gameResourceProvider = gameResourceProvider;
    assert userResourceProvider != null;
    this.userResourceProvider = userResourceProvider;
    assert propertyFormatterProvider != null;
    this.propertyFormatterProvider = propertyFormatterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<BaseFragment> create(
      Provider<SharedPreferencesResource> sharedPreferencesProvider,
      Provider<GameResource> gameResourceProvider,
      Provider<UserResource> userResourceProvider,
      Provider<PropertyFormatter> propertyFormatterProvider) {  
    return new BaseFragment_MembersInjector(
        sharedPreferencesProvider, gameResourceProvider, userResourceProvider, propertyFormatterProvider);
  }

  @Override
  public final void injectMembers(BaseFragment instance) {
    // Unlike the asserts, this check always runs, and it throws NullPointerException with a clear
    // message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so the injected fields of BaseFragment cannot be private.
    // Whether get() returns a shared or a new instance depends on the provider's scope.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.gameResource = gameResourceProvider.get();
    instance.userResource = userResourceProvider.get();
    instance.propertyFormatter = propertyFormatterProvider.get();
  }

  /**
   * These single-field helpers skip the null check, so a null instance fails with a plain
   * NullPointerException.
   */
  public static void injectSharedPreferences(BaseFragment instance,
      Provider<SharedPreferencesResource> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectGameResource(BaseFragment instance,
      Provider<GameResource> gameResourceProvider) {
    instance.gameResource = gameResourceProvider.get();
  }

  public static void injectUserResource(BaseFragment instance,
      Provider<UserResource> userResourceProvider) {
    instance.userResource = userResourceProvider.get();
  }

  public static void injectPropertyFormatter(BaseFragment instance,
      Provider<PropertyFormatter> propertyFormatterProvider) {
    instance.propertyFormatter = propertyFormatterProvider.get();
  }
}
