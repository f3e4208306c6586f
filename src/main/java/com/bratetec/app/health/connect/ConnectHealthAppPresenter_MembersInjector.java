/*
 * Fills a ConnectHealthAppPresenter's injected fields from ten providers. Nine of them go to
 * fields declared on BasePresenter, through that class's own injector helpers, and one sets
 * accountResource on the presenter itself. The constructor keeps each provider after asserting it
 * is non-null, and create is a static factory around it. injectMembers calls get on each provider
 * once per injection, so the presenter receives whatever each provider yields at that moment.
 */
package com.bratetec.app.health.connect;

import android.app.Application;

import dagger.MembersInjector;

import com.bratetec.app.common.presenter.BasePresenter_MembersInjector;
import com.bratetec.datasource.manager.AccountResource;
import com.bratetec.datasource.manager.ChatResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.eventbus.EventBusProxy;
import com.bratetec.utility.TimeProvider;
import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;

public final class ConnectHealthAppPresenter_MembersInjector implements MembersInjector<ConnectHealthAppPresenter> {
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;
  private final Provider<SharedPreferencesResource> preferencesProvider;
  private final Provider<TimeProvider> timeProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> mainThreadSchedulerProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<EventBusProxy> busProvider;
  private final Provider<Application> appProvider;
  private final Provider<ChatResource> chatResourceProvider;
  private final Provider<AccountResource> accountResourceProvider;

  /**
   * The base-class providers come first and accountResource last. The asserts only run when the
   * JVM has assertions enabled; otherwise a null provider is not caught here and fails later, at
   * its first get call.
   */
  public ConnectHealthAppPresenter_MembersInjector(Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<SharedPreferencesResource> preferencesProvider, Provider<TimeProvider> timeProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<JobManager> jobManagerProvider, Provider<EventBusProxy> busProvider, Provider<Application> appProvider, Provider<ChatResource> chatResourceProvider, Provider<AccountResource> accountResourceProvider) {  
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
    assert accountResourceProvider != null;
    this.accountResourceProvider = accountResourceProvider;
  }

  /**
   * Takes the same ten providers in the same order as the constructor. The two Scheduler
   * parameters share a type, so swapping them would still compile but would inject the IO
   * scheduler as the main-thread one.
   */
  public static MembersInjector<ConnectHealthAppPresenter> create(Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<SharedPreferencesResource> preferencesProvider, Provider<TimeProvider> timeProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<JobManager> jobManagerProvider, Provider<EventBusProxy> busProvider, Provider<Application> appProvider, Provider<ChatResource> chatResourceProvider, Provider<AccountResource> accountResourceProvider) {  
      return new ConnectHealthAppPresenter_MembersInjector(compositeSubscriptionProvider, preferencesProvider, timeProvider, ioSchedulerProvider, mainThreadSchedulerProvider, jobManagerProvider, busProvider, appProvider, chatResourceProvider, accountResourceProvider);
  }

  @Override
  public final void injectMembers(ConnectHealthAppPresenter instance) {  
    // A null instance is rejected up front with a clear message instead of failing at the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, in the same order as the constructor arguments, and the
    // presenter's own field comes last.
    BasePresenter_MembersInjector.injectCompositeSubscription(instance, compositeSubscriptionProvider);  
    BasePresenter_MembersInjector.injectPreferences(instance, preferencesProvider);  
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider);  
    BasePresenter_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);  
    BasePresenter_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider);  
    BasePresenter_MembersInjector.injectJobManager(instance, jobManagerProvider);  
    BasePresenter_MembersInjector.injectBus(instance, busProvider);  
    BasePresenter_MembersInjector.injectApp(instance, appProvider);  
    BasePresenter_MembersInjector.injectChatResource(instance, chatResourceProvider);  
    // Does the same as injectAccountResource below, written inline.
    instance.accountResource = accountResourceProvider.get();  
  }

  /**
   * Sets only accountResource, for callers that inject that single field; like injectMembers, it
   * calls get once.
   */
  public static void injectAccountResource(ConnectHealthAppPresenter instance, Provider<AccountResource> accountResourceProvider) {  
    instance.accountResource = accountResourceProvider.get();
  }
}
