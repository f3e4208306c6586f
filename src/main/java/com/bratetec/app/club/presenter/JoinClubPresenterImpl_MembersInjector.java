/*
 * Fills the injectable fields of a JoinClubPresenterImpl from ten Dagger providers. The
 * constructor or the static create factory only stores the providers in final fields. Each
 * injectMembers call then passes nine of them to static helpers of BasePresenter_MembersInjector
 * for the fields declared on BasePresenter. It reads the last provider itself to set the
 * presenter's own clubResource field.
 */
package com.bratetec.app.club.presenter;

import android.app.Application;

import dagger.MembersInjector;

import com.bratetec.app.common.presenter.BasePresenter_MembersInjector;
import com.bratetec.datasource.manager.ChatResource;
import com.bratetec.datasource.manager.ClubResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.eventbus.EventBusProxy;
import com.bratetec.utility.TimeProvider;
import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;

public final class JoinClubPresenterImpl_MembersInjector implements MembersInjector<JoinClubPresenterImpl> {
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<SharedPreferencesResource> preferencesProvider;

  private final Provider<TimeProvider> timeProvider;

  /**
   * This provider has the same type as mainThreadSchedulerProvider, so only the parameter position
   * tells the two apart. Swapping them in a call to the constructor or create still compiles.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<EventBusProxy> busProvider;

  private final Provider<Application> appProvider;

  private final Provider<ChatResource> chatResourceProvider;

  private final Provider<ClubResource> clubResourceProvider;

  public JoinClubPresenterImpl_MembersInjector(
      Provider<CompositeSubscription> compositeSubscriptionProvider, 
      Provider<SharedPreferencesResource> preferencesProvider, 
      Provider<TimeProvider> timeProvider, 
      Provider<Scheduler> ioSchedulerProvider, 
      Provider<Scheduler> mainThreadSchedulerProvider, 
      Provider<JobManager> jobManagerProvider, 
      Provider<EventBusProxy> busProvider, 
      Provider<Application> appProvider, 
      Provider<ChatResource> chatResourceProvider, 
      Provider<ClubResource> clubResourceProvider) {  
    // These checks only run when the JVM has assertions enabled. Without them a null provider is
    // stored silently and fails later with a NullPointerException inside injectMembers.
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
  }

  /**
   * Builds a new injector on each call and passes the arguments through in the same order, so the
   * ten parameters must line up with the constructor's list.
   */
  public static MembersInjector<JoinClubPresenterImpl> create(
      Provider<CompositeSubscription> compositeSubscriptionProvider, 
      Provider<SharedPreferencesResource> preferencesProvider, 
      Provider<TimeProvider> timeProvider, 
      Provider<Scheduler> ioSchedulerProvider, 
      Provider<Scheduler> mainThreadSchedulerProvider, 
      Provider<JobManager> jobManagerProvider, 
      Provider<EventBusProxy> busProvider, 
      Provider<Application> appProvider, 
      Provider<ChatResource> chatResourceProvider, 
      Provider<ClubResource> clubResourceProvider) {  
    return new JoinClubPresenterImpl_MembersInjector(compositeSubscriptionProvider, preferencesProvider, timeProvider, ioSchedulerProvider, mainThreadSchedulerProvider, jobManagerProvider, busProvider, appProvider, chatResourceProvider, clubResourceProvider);
  }

  @Override
  public final void injectMembers(JoinClubPresenterImpl instance) {  
    // The null target is rejected before any provider is used, so a failed call has no side
    // effects on the providers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are set first, with one helper per field that is handed the provider
    // rather than a value. The presenter's own field follows.
    BasePresenter_MembersInjector.injectCompositeSubscription(instance, compositeSubscriptionProvider);
    BasePresenter_MembersInjector.injectPreferences(instance, preferencesProvider);
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider);
    BasePresenter_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    BasePresenter_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider);
    BasePresenter_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BasePresenter_MembersInjector.injectBus(instance, busProvider);
    BasePresenter_MembersInjector.injectApp(instance, appProvider);
    BasePresenter_MembersInjector.injectChatResource(instance, chatResourceProvider);
    // Each injection calls get again, so whether two presenters share one ClubResource depends on
    // how that binding is scoped, not on this class.
    instance.clubResource = clubResourceProvider.get();
  }

  /**
   * Sets only clubResource and leaves every other field as it was, for callers that inject this
   * one field on its own.
   */
  public static void injectClubResource(JoinClubPresenterImpl instance, Provider<ClubResource> clubResourceProvider) {
    instance.clubResource = clubResourceProvider.get();
  }
}
