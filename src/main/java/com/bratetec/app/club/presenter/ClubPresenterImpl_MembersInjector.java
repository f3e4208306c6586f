/*
 * Dagger members injector for ClubPresenterImpl, with the same provider list and order as the
 * invitation presenter's injector. It keeps ten providers, and injectMembers uses them on a given
 * instance. Nine fill fields inherited from BasePresenter through BasePresenter_MembersInjector
 * helpers. The tenth sets this presenter's own clubResource field. The static create builds an
 * injector from the same arguments, and the static injectClubResource sets that single field on
 * its own.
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

public final class ClubPresenterImpl_MembersInjector implements MembersInjector<ClubPresenterImpl> {
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<SharedPreferencesResource> preferencesProvider;

  private final Provider<TimeProvider> timeProvider;

  /**
   * Shares the type Provider<Scheduler> with mainThreadSchedulerProvider, so only argument order
   * keeps io and main-thread scheduling apart.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<EventBusProxy> busProvider;

  private final Provider<Application> appProvider;

  private final Provider<ChatResource> chatResourceProvider;

  private final Provider<ClubResource> clubResourceProvider;

  /**
   * Each assert checks one provider only when assertions are enabled; otherwise a null provider is
   * stored and surfaces later, inside injectMembers.
   */
  public ClubPresenterImpl_MembersInjector(
      Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<SharedPreferencesResource> preferencesProvider, Provider<TimeProvider> timeProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<JobManager> jobManagerProvider, Provider<EventBusProxy> busProvider, Provider<Application> appProvider, Provider<ChatResource> chatResourceProvider, Provider<ClubResource> clubResourceProvider) {  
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
   * Passes its ten arguments to the constructor unchanged and in the same order.
   */
  public static MembersInjector<ClubPresenterImpl> create(
      Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<SharedPreferencesResource> preferencesProvider, Provider<TimeProvider> timeProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<JobManager> jobManagerProvider, Provider<EventBusProxy> busProvider, Provider<Application> appProvider, Provider<ChatResource> chatResourceProvider, Provider<ClubResource> clubResourceProvider) {  
      return new ClubPresenterImpl_MembersInjector(compositeSubscriptionProvider, preferencesProvider, timeProvider, ioSchedulerProvider, mainThreadSchedulerProvider, jobManagerProvider, busProvider, appProvider, chatResourceProvider, clubResourceProvider);
  }

  @Override
  public final void injectMembers(ClubPresenterImpl instance) {
    // Rejects a null instance before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, one helper call per BasePresenter field, following the
    // constructor's argument order.
    BasePresenter_MembersInjector.injectCompositeSubscription(instance, compositeSubscriptionProvider);
    BasePresenter_MembersInjector.injectPreferences(instance, preferencesProvider);
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider);
    BasePresenter_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    BasePresenter_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider);
    BasePresenter_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BasePresenter_MembersInjector.injectBus(instance, busProvider);
    BasePresenter_MembersInjector.injectApp(instance, appProvider);
    BasePresenter_MembersInjector.injectChatResource(instance, chatResourceProvider);
    // ClubPresenterImpl declares clubResource itself, so it is assigned here rather than through a
    // BasePresenter helper; get() runs on every injection.
    instance.clubResource = clubResourceProvider.get();
  }

  /**
   * Sets only clubResource; the inherited fields stay untouched.
   */
  public static void injectClubResource(ClubPresenterImpl instance, Provider<ClubResource> clubResourceProvider) {
    instance.clubResource = clubResourceProvider.get();
  }
}
