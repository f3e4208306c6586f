/*
 * Fills all nine injectable fields of a BasePresenter from javax.inject Providers, one provider
 * per field. injectMembers calls get() on every provider and assigns each result to the matching
 * field. create() is a static factory that takes the same arguments as the constructor. Each
 * static inject method sets a single field from a provider that the caller passes in, without
 * needing an injector instance. Each provider decides whether get() returns a shared object or a
 * new one, so two presenters may or may not share one CompositeSubscription or JobManager.
 */
package com.bratetec.app.common.presenter;

import android.app.Application;

import dagger.MembersInjector;

import com.bratetec.datasource.manager.ChatResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.eventbus.EventBusProxy;
import com.bratetec.utility.TimeProvider;
import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;

public final class BasePresenter_MembersInjector implements MembersInjector<BasePresenter> {
  /**
   * Each provider is final and set once in the constructor. It is read on every injectMembers
   * call, not cached.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;
  private final Provider<SharedPreferencesResource> preferencesProvider;
  private final Provider<TimeProvider> timeProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> mainThreadSchedulerProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<EventBusProxy> busProvider;
  private final Provider<Application> appProvider;
  private final Provider<ChatResource> chatResourceProvider;

  public BasePresenter_MembersInjector(
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<SharedPreferencesResource> preferencesProvider,
      Provider<TimeProvider> timeProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<EventBusProxy> busProvider,
      Provider<Application> appProvider,
      Provider<ChatResource> chatResourceProvider) {  
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored and fails later, when injectMembers calls get() on it.
    assert compositeSubscriptionProvider != null;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert timeProvider != null;
    this.timeProvider = timeProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert mainThreadSchedulerProvider != null;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert chatResourceProvider != null;
    this.chatResourceProvider = chatResourceProvider;
  }

  /**
   * The arguments are passed to the constructor in the same order. Order matters because two
   * parameters share the Provider<Scheduler> type: swapping ioSchedulerProvider and
   * mainThreadSchedulerProvider still compiles, but streams would then subscribe on the main
   * thread and deliver on IO.
   */
  public static MembersInjector<BasePresenter> create(
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<SharedPreferencesResource> preferencesProvider,
      Provider<TimeProvider> timeProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<EventBusProxy> busProvider,
      Provider<Application> appProvider,
      Provider<ChatResource> chatResourceProvider) {  
      return new BasePresenter_MembersInjector(
          compositeSubscriptionProvider, 
          preferencesProvider, 
          timeProvider, 
          ioSchedulerProvider, 
          mainThreadSchedulerProvider, 
          jobManagerProvider, 
          busProvider, 
          appProvider, 
          chatResourceProvider);
  }

  @Override
  public final void injectMembers(BasePresenter instance) {
    // This check always runs, unlike the constructor's asserts, so a null instance fails with this
    // message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this fixed order. If a provider's get() throws, every field after it
    // keeps its previous value, which is null on a fresh presenter.
    instance.compositeSubscription = compositeSubscriptionProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.timeProvider = timeProvider.get();
    instance.ioScheduler = ioSchedulerProvider.get();
    instance.mainThreadScheduler = mainThreadSchedulerProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.bus = busProvider.get();
    instance.app = appProvider.get();
    instance.chatResource = chatResourceProvider.get();
  }

  /**
   * Sets only compositeSubscription. Neither the instance nor the provider is null-checked, so a
   * null argument throws NullPointerException here.
   */
  public static void injectCompositeSubscription(
      BasePresenter instance, Provider<CompositeSubscription> compositeSubscriptionProvider) {
    instance.compositeSubscription = compositeSubscriptionProvider.get();
  }

  public static void injectPreferences(
      BasePresenter instance, Provider<SharedPreferencesResource> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectTimeProvider(
      BasePresenter instance, Provider<TimeProvider> timeProvider) {
    instance.timeProvider = timeProvider.get();
  }

  public static void injectIoScheduler(
      BasePresenter instance, Provider<Scheduler> ioSchedulerProvider) {
    // Sets only ioScheduler. It takes the same provider type as injectMainThreadScheduler, so the
    // caller must pass the right one.
    instance.ioScheduler = ioSchedulerProvider.get();
  }

  public static void injectMainThreadScheduler(
      BasePresenter instance, Provider<Scheduler> mainThreadSchedulerProvider) {
    instance.mainThreadScheduler = mainThreadSchedulerProvider.get();
  }

  public static void injectJobManager(
      BasePresenter instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectBus(
      BasePresenter instance, Provider<EventBusProxy> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectApp(
      BasePresenter instance, Provider<Application> appProvider) {
    instance.app = appProvider.get();
  }

  public static void injectChatResource(
      BasePresenter instance, Provider<ChatResource> chatResourceProvider) {
    instance.chatResource = chatResourceProvider.get();
  }
}
