/*
 * Fills NotificationManagerImpl's jobManager and sharedPreferences fields from Dagger Providers.
 * The constructor keeps the two providers. injectMembers checks the instance and assigns both
 * fields, while the static inject methods assign one field each without the null check.
 * NotificationManagerImpl needs both fields before notify runs: notify reads sharedPreferences for
 * S_HEALTH pushes, and the sync path reads jobManager.
 */
package com.bratetec.notification;

import dagger.MembersInjector;

import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

public final class NotificationManagerImpl_MembersInjector
    implements MembersInjector<NotificationManagerImpl> {
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<SharedPreferencesResource> sharedPreferencesProvider;

  public NotificationManagerImpl_MembersInjector(
      Provider<JobManager> jobManagerProvider,
      Provider<SharedPreferencesResource> sharedPreferencesProvider) {
    // Assertions are checked only when enabled; without them a null provider is kept and its null
    // appears on the first get().
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<NotificationManagerImpl> create(
      Provider<JobManager> jobManagerProvider,
      Provider<SharedPreferencesResource> sharedPreferencesProvider) {
    return new NotificationManagerImpl_MembersInjector(
        jobManagerProvider, sharedPreferencesProvider);
  }

  @Override
  public final void injectMembers(NotificationManagerImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so every NotificationManagerImpl receives whatever the
    // binding returns at that moment.
    instance.jobManager = jobManagerProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectJobManager(
      NotificationManagerImpl instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectSharedPreferences(
      NotificationManagerImpl instance,
      Provider<SharedPreferencesResource> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
