/*
 * Sets the jobManager field of MyGcmJobService from a Provider. This happens either through an
 * injector built by create or through the static injectJobManager. Each injection asks the
 * provider for an instance again.
 */
package com.bratetec.service;

import dagger.MembersInjector;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

public final class MyGcmJobService_MembersInjector
    implements MembersInjector<MyGcmJobService> {
  private final Provider<JobManager> jobManagerProvider;

  public MyGcmJobService_MembersInjector(Provider<JobManager> jobManagerProvider) {
    // This null check runs only when JVM assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(MyGcmJobService instance) {
    // A null target fails at once instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static MembersInjector<MyGcmJobService> create(Provider<JobManager> jobManagerProvider) {
    return new MyGcmJobService_MembersInjector(jobManagerProvider);
  }

  /**
   * Unlike injectMembers, this has no null check, so a null instance fails with a plain
   * NullPointerException.
   */
  public static void injectJobManager(
      MyGcmJobService instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
