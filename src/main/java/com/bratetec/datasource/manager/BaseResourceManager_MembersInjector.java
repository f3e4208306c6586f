/*
 * Fills BaseResourceManager's four injected fields from Providers. The factory and the constructor
 * store one Provider per field. injectMembers then pulls a value from each Provider and assigns it
 * directly, which works because the fields are protected and this class shares their package. The
 * static inject methods each set a single field, for callers that need only one.
 */
package com.bratetec.datasource.manager;

import android.app.Application;

import dagger.MembersInjector;

import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.utility.TimeProvider;

import javax.inject.Provider;

import org.joda.time.format.DateTimeFormatter;

public final class BaseResourceManager_MembersInjector implements MembersInjector<BaseResourceManager> {
  private final Provider<SharedPreferencesResource> sharedPreferencesProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<DateTimeFormatter> simpleDateTimeFormatterProvider;
  private final Provider<TimeProvider> timeProvider;

  /**
   * The assert checks run only when Java assertions are enabled; otherwise a null provider is
   * stored and fails later when injectMembers calls get on it.
   */
  public BaseResourceManager_MembersInjector(Provider<SharedPreferencesResource> sharedPreferencesProvider, Provider<Application> applicationProvider, Provider<DateTimeFormatter> simpleDateTimeFormatterProvider, Provider<TimeProvider> timeProvider) {  
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert simpleDateTimeFormatterProvider != null;
    this.simpleDateTimeFormatterProvider = simpleDateTimeFormatterProvider;
    assert timeProvider != null;
    this.timeProvider = timeProvider;
  }

  public static MembersInjector<BaseResourceManager> create(Provider<SharedPreferencesResource> sharedPreferencesProvider, Provider<Application> applicationProvider, Provider<DateTimeFormatter> simpleDateTimeFormatterProvider, Provider<TimeProvider> timeProvider) {  
      return new BaseResourceManager_MembersInjector(sharedPreferencesProvider, applicationProvider, simpleDateTimeFormatterProvider, timeProvider);
  }

  @Override
  public final void injectMembers(BaseResourceManager instance) {  
    // Rejects a null target up front with a clear message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every Provider afresh, so whether two managers share an instance depends on
    // how the binding is scoped.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.application = applicationProvider.get();
    instance.simpleDateTimeFormatter = simpleDateTimeFormatterProvider.get();
    instance.timeProvider = timeProvider.get();
  }

  /**
   * These single-field setters do no null check on the instance, unlike injectMembers.
   */
  public static void injectSharedPreferences(BaseResourceManager instance, Provider<SharedPreferencesResource> sharedPreferencesProvider) {  
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectApplication(BaseResourceManager instance, Provider<Application> applicationProvider) {  
    instance.application = applicationProvider.get();
  }

  public static void injectSimpleDateTimeFormatter(BaseResourceManager instance, Provider<DateTimeFormatter> simpleDateTimeFormatterProvider) {  
    instance.simpleDateTimeFormatter = simpleDateTimeFormatterProvider.get();
  }

  public static void injectTimeProvider(BaseResourceManager instance, Provider<TimeProvider> timeProvider) {  
    instance.timeProvider = timeProvider.get();
  }
}
