/*
 * Fills the handler and jobManager fields of a ShealthSyncManager from two Providers.
 * injectMembers() sets both fields together, while each static helper sets a single field.
 */
package com.bratetec.biz.health;

import android.os.Handler;

import dagger.MembersInjector;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

public final class ShealthSyncManager_MembersInjector implements MembersInjector<ShealthSyncManager> {
  private final Provider<Handler> handlerProvider;
  private final Provider<JobManager> jobManagerProvider;

  public ShealthSyncManager_MembersInjector(
      Provider<Handler> handlerProvider, Provider<JobManager> jobManagerProvider) {  
    // These assert statements check anything only when the JVM runs with assertions enabled.
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;  
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<ShealthSyncManager> create(
      Provider<Handler> handlerProvider, Provider<JobManager> jobManagerProvider) {    
    return new ShealthSyncManager_MembersInjector(handlerProvider, jobManagerProvider);
  }

  @Override
  public final void injectMembers(ShealthSyncManager instance) {  
    // A null target fails at once with a clear message instead of failing later on a field
    // assignment.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether instances are shared depends on how the
    // providers are bound.
    instance.handler = handlerProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectHandler(ShealthSyncManager instance, Provider<Handler> handlerProvider) {
    instance.handler = handlerProvider.get();
  }

  public static void injectJobManager(ShealthSyncManager instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
