/*
 * Sets the jobManager field of MyJobService from a Provider. This happens either through an
 * injector built by create or through the static injectJobManager. Each injection asks the
 * provider again.
 */
package com.bratetec.service;

import dagger.MembersInjector;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

public final class MyJobService_MembersInjector
    implements MembersInjector<MyJobService> {
  private final Provider<JobManager> jobManagerProvider;

  public MyJobService_MembersInjector(Provider<JobManager> jobManagerProvider) {
    // This null check runs only when JVM assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(MyJobService instance) {
    if (instance == null) {
      // A null target fails at once instead of being skipped.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static MembersInjector<MyJobService> create(Provider<JobManager> jobManagerProvider) {
    return new MyJobService_MembersInjector(jobManagerProvider);
  }

  /**
   * Unlike injectMembers, this has no null check on the instance.
   */
  public static void injectJobManager(
      MyJobService instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
