/*
 * Sets RosterAdapter's schemeMap field from a provider. create wraps the provider, and each
 * injectMembers call rejects a null adapter and then assigns a fresh value from provider.get().
 * The static injectSchemeMap makes the same assignment without the null check.
 */
package com.bratetec.app.club.adapter;

import dagger.MembersInjector;

import com.bratetec.model.FlagScheme;

import java.util.Map;

import javax.inject.Provider;

public final class RosterAdapter_MembersInjector implements MembersInjector<RosterAdapter> {
  private final Provider<Map<Integer, FlagScheme>> schemeMapProvider;

  public RosterAdapter_MembersInjector(Provider<Map<Integer, FlagScheme>> schemeMapProvider) {
    // This check runs only when Java assertions are enabled.
    assert schemeMapProvider != null;
    this.schemeMapProvider = schemeMapProvider;
  }

  public static MembersInjector<RosterAdapter> create(Provider<Map<Integer, FlagScheme>> schemeMapProvider) {
    return new RosterAdapter_MembersInjector(schemeMapProvider);
  }

  @Override
  public final void injectMembers(RosterAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.schemeMap = schemeMapProvider.get();
  }

  public static void injectSchemeMap(RosterAdapter instance, Provider<Map<Integer, FlagScheme>> schemeMapProvider) {
    instance.schemeMap = schemeMapProvider.get();
  }
}
