/*
 * Fills the five injectable fields of a SyncShealthJob from javax.inject Providers. The create
 * method builds an injector that holds one Provider per dependency. injectMembers then calls get()
 * on each of them and assigns the result to the matching field on the job, so every injection asks
 * the providers afresh. The static inject methods do the same for a single field, with the
 * provider passed in on each call.
 */
package com.bratetec.job;

import android.os.Handler;

import dagger.MembersInjector;

import com.bratetec.datasource.net.api.HealthApi;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.eventbus.EventBusProxy;
import com.bratetec.utility.TimeProvider;

import javax.inject.Provider;

public final class SyncShealthJob_MembersInjector implements MembersInjector<SyncShealthJob> {
  private final Provider<TimeProvider> timeProvider;

  private final Provider<SharedPreferencesResource> sharedPreferencesProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<HealthApi> healthApiProvider;

  private final Provider<EventBusProxy> eventBusProvider;

  public SyncShealthJob_MembersInjector(
      Provider<TimeProvider> timeProvider,
      Provider<SharedPreferencesResource> sharedPreferencesProvider,
      Provider<Handler> handlerProvider,
      Provider<HealthApi> healthApiProvider,
      Provider<EventBusProxy> eventBusProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // here and fails later with a NullPointerException at get().
    assert timeProvider != null;
    this.timeProvider = timeProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert healthApiProvider != null;
    this.healthApiProvider = healthApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SyncShealthJob> create(
      Provider<TimeProvider> timeProvider,
      Provider<SharedPreferencesResource> sharedPreferencesProvider,
      Provider<Handler> handlerProvider,
      Provider<HealthApi> healthApiProvider,
      Provider<EventBusProxy> eventBusProvider) {
    return new SyncShealthJob_MembersInjector(
        timeProvider, sharedPreferencesProvider, handlerProvider, healthApiProvider, eventBusProvider);
  }

  @Override
  public final void injectMembers(SyncShealthJob instance) {
    // The explicit check fails with a named message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if one provider's get() throws, the fields before it are
    // already assigned and the ones after it keep their old values.
    instance.timeProvider = timeProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.handler = handlerProvider.get();
    instance.healthApi = healthApiProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance for null, so a null job fails on the
   * field write.
   */
  public static void injectTimeProvider(SyncShealthJob instance, Provider<TimeProvider> timeProvider) {
    instance.timeProvider = timeProvider.get();
  }

  public static void injectSharedPreferences(SyncShealthJob instance,
      Provider<SharedPreferencesResource> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectHandler(SyncShealthJob instance, Provider<Handler> handlerProvider) {
    instance.handler = handlerProvider.get();
  }

  public static void injectHealthApi(SyncShealthJob instance, Provider<HealthApi> healthApiProvider) {
    instance.healthApi = healthApiProvider.get();
  }

  public static void injectEventBus(SyncShealthJob instance, Provider<EventBusProxy> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
