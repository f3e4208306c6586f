/*
 * Fills the fields of a DashboardPresenterImpl from twelve stored providers, in the form of a
 * Dagger MembersInjector. The constructor, or the static create factory that calls it, takes the
 * providers in a fixed order. injectMembers first hands the nine fields declared for the base
 * presenter to the static helpers of BasePresenter_MembersInjector, then assigns this class's
 * three own fields directly. The static injectClubResource, injectFeedResource and injectSchemeMap
 * methods set one field each, so other code can inject a single field without building this
 * injector.
 */
package com.bratetec.app.feed.presenter;

import android.app.Application;

import dagger.MembersInjector;

import com.bratetec.app.common.presenter.BasePresenter_MembersInjector;
import com.bratetec.datasource.manager.ChatResource;
import com.bratetec.datasource.manager.ClubResource;
import com.bratetec.datasource.manager.FeedResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.eventbus.EventBusProxy;
import com.bratetec.model.FlagScheme;
import com.bratetec.utility.TimeProvider;
import com.birbit.android.jobqueue.JobManager;

import java.util.Map;

import javax.inject.Provider;

import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;

public final class DashboardPresenterImpl_MembersInjector implements MembersInjector<DashboardPresenterImpl> {
  /**
   * Each field keeps a Provider, not a value; get() is called only during injection, so whether
   * two injections share an object depends on how the provider is bound.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;
  private final Provider<SharedPreferencesResource> preferencesProvider;
  private final Provider<TimeProvider> timeProvider;
  /**
   * The two Scheduler providers have the same type and are told apart only by their position in
   * the argument list. Swapping them in the constructor or in create would compile but hand the IO
   * scheduler to the main-thread field.
   */
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> mainThreadSchedulerProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<EventBusProxy> busProvider;
  private final Provider<Application> appProvider;
  private final Provider<ChatResource> chatResourceProvider;
  private final Provider<ClubResource> clubResourceProvider;
  private final Provider<FeedResource> feedResourceProvider;
  /**
   * Supplies the Integer-keyed FlagScheme map that is assigned to the presenter's schemeMap field.
   */
  private final Provider<Map<Integer, FlagScheme>> schemeMapProvider;

  public DashboardPresenterImpl_MembersInjector(
      Provider<CompositeSubscription> compositeSubscriptionProvider, 
      Provider<SharedPreferencesResource> preferencesProvider, 
      Provider<TimeProvider> timeProvider, 
      Provider<Scheduler> ioSchedulerProvider, 
      Provider<Scheduler> mainThreadSchedulerProvider, 
      Provider<JobManager> jobManagerProvider, 
      Provider<EventBusProxy> busProvider, 
      Provider<Application> appProvider, 
      Provider<ChatResource> chatResourceProvider, 
      Provider<ClubResource> clubResourceProvider, 
      Provider<FeedResource> feedResourceProvider, 
      Provider<Map<Integer, FlagScheme>> schemeMapProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored here
    // and fails with a NullPointerException at its first get() in injectMembers.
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
    assert clubResourceProvider != null;
    this.clubResourceProvider = clubResourceProvider;  
    assert feedResourceProvider != null;
    this.feedResourceProvider = feedResourceProvider;  
    assert schemeMapProvider != null;
    this.schemeMapProvider = schemeMapProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; it only forwards to it.
   */
  public static MembersInjector<DashboardPresenterImpl> create(
      Provider<CompositeSubscription> compositeSubscriptionProvider, 
      Provider<SharedPreferencesResource> preferencesProvider, 
      Provider<TimeProvider> timeProvider, 
      Provider<Scheduler> ioSchedulerProvider, 
      Provider<Scheduler> mainThreadSchedulerProvider, 
      Provider<JobManager> jobManagerProvider, 
      Provider<EventBusProxy> busProvider, 
      Provider<Application> appProvider, 
      Provider<ChatResource> chatResourceProvider, 
      Provider<ClubResource> clubResourceProvider, 
      Provider<FeedResource> feedResourceProvider, 
      Provider<Map<Integer, FlagScheme>> schemeMapProvider) {
    return new DashboardPresenterImpl_MembersInjector(compositeSubscriptionProvider, preferencesProvider, timeProvider, ioSchedulerProvider, mainThreadSchedulerProvider, jobManagerProvider, busProvider, appProvider, chatResourceProvider, clubResourceProvider, feedResourceProvider, schemeMapProvider);
  }

  @Override
  public final void injectMembers(DashboardPresenterImpl instance) {
    // Unlike the constructor asserts, this check always runs, so a null target fails before any
    // provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields declared for the base presenter are handled before this class's own three, using the
    // same helpers as the base presenter's injector.
    BasePresenter_MembersInjector.injectCompositeSubscription(instance, compositeSubscriptionProvider);
    BasePresenter_MembersInjector.injectPreferences(instance, preferencesProvider);
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider);
    BasePresenter_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    BasePresenter_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider);
    BasePresenter_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BasePresenter_MembersInjector.injectBus(instance, busProvider);
    BasePresenter_MembersInjector.injectApp(instance, appProvider);
    BasePresenter_MembersInjector.injectChatResource(instance, chatResourceProvider);
    // Direct assignment means these fields must stay visible from this package; making them
    // private would break this injector.
    instance.clubResource = clubResourceProvider.get();
    instance.feedResource = feedResourceProvider.get();
    instance.schemeMap = schemeMapProvider.get();
  }

  /**
   * Sets only clubResource with a fresh get() and skips the null check that injectMembers makes,
   * so a null instance fails with a NullPointerException here.
   */
  public static void injectClubResource(DashboardPresenterImpl instance, Provider<ClubResource> clubResourceProvider) {
    instance.clubResource = clubResourceProvider.get();
  }

  public static void injectFeedResource(DashboardPresenterImpl instance, Provider<FeedResource> feedResourceProvider) {
    instance.feedResource = feedResourceProvider.get();
  }

  public static void injectSchemeMap(DashboardPresenterImpl instance, Provider<Map<Integer, FlagScheme>> schemeMapProvider) {
    instance.schemeMap = schemeMapProvider.get();
  }
}
