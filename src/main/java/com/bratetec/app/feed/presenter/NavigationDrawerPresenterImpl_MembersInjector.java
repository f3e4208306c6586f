/*
 * Fills the dependency fields of a NavigationDrawerPresenterImpl from ten stored javax.inject
 * providers, implementing Dagger's MembersInjector. The constructor, or create, keeps the
 * providers; injectMembers then writes nine base-presenter fields through
 * BasePresenter_MembersInjector and sets accountResource itself. NavigationDrawerPresenterImpl's
 * own constructor calls the injector on itself, so these values are in place once it returns.
 */
package com.bratetec.app.feed.presenter;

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

public final class NavigationDrawerPresenterImpl_MembersInjector implements MembersInjector<NavigationDrawerPresenterImpl> {
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<SharedPreferencesResource> preferencesProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Shares the Scheduler type with ioSchedulerProvider, so the two are told apart only by argument
   * position.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<EventBusProxy> busProvider;

  private final Provider<Application> appProvider;

  private final Provider<ChatResource> chatResourceProvider;

  private final Provider<AccountResource> accountResourceProvider;

  /**
   * Argument order is positional and shared with create: the nine base-presenter providers first,
   * accountResource last. Two Scheduler arguments sit next to each other, and swapping them would
   * compile but mis-wire the presenter's threads.
   */
  public NavigationDrawerPresenterImpl_MembersInjector(
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<SharedPreferencesResource> preferencesProvider,
      Provider<TimeProvider> timeProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<EventBusProxy> busProvider,
      Provider<Application> appProvider,
      Provider<ChatResource> chatResourceProvider,
      Provider<AccountResource> accountResourceProvider) {  
    // These asserts check nothing unless the JVM runs with assertions enabled, so a null provider
    // can slip through and fail only at its get() call during injection.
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
   * Passes every argument to the constructor unchanged, in the same order.
   */
  public static MembersInjector<NavigationDrawerPresenterImpl> create(Provider<CompositeSubscription> compositeSubscriptionProvider,	Provider<SharedPreferencesResource> preferencesProvider,	Provider<TimeProvider> timeProvider,	Provider<Scheduler> ioSchedulerProvider,	Provider<Scheduler> mainThreadSchedulerProvider,	Provider<JobManager> jobManagerProvider,	Provider<EventBusProxy> busProvider,	Provider<Application> appProvider,	Provider<ChatResource> chatResourceProvider,	Provider<AccountResource> accountResourceProvider) {  
    return new NavigationDrawerPresenterImpl_MembersInjector(compositeSubscriptionProvider,	preferencesProvider,	timeProvider,	ioSchedulerProvider,	mainThreadSchedulerProvider,	jobManagerProvider,	busProvider,	appProvider,	chatResourceProvider,	accountResourceProvider);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void injectMembers(NavigationDrawerPresenterImpl instance) {
  // The null check comes first, so a null target never causes any provider to be queried.
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // Base fields are set before accountResource; a provider that throws here stops injection
      // with the remaining fields left null.
      BasePresenter_MembersInjector.injectCompositeSubscription(instance, compositeSubscriptionProvider);  
      BasePresenter_MembersInjector.injectPreferences(instance, preferencesProvider);  
      BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider);  
      BasePresenter_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);  
      BasePresenter_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider);  
      BasePresenter_MembersInjector.injectJobManager(instance, jobManagerProvider);  
      BasePresenter_MembersInjector.injectBus(instance, busProvider);  
      BasePresenter_MembersInjector.injectApp(instance, appProvider);  
      BasePresenter_MembersInjector.injectChatResource(instance, chatResourceProvider);  
    // Assigned directly, which relies on accountResource being reachable from this package.
    instance.accountResource = accountResourceProvider.get();  
  }

  /**
   * Sets only accountResource from a single get() call; a null instance throws a
   * NullPointerException without a message.
   */
  public static void injectAccountResource(NavigationDrawerPresenterImpl instance, Provider<AccountResource> accountResourceProvider) {
    instance.accountResource = accountResourceProvider.get();
  }
}
