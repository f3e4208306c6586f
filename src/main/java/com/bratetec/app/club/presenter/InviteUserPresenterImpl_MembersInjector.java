/*
 * Fills every injectable field of an InviteUserPresenterImpl from ten providers stored at
 * construction. injectMembers first passes nine providers to BasePresenter_MembersInjector helpers
 * for the inherited fields, in a fixed order. It then sets clubResource, the subclass's own field,
 * by calling get on the last provider. The static create method and the constructor take the same
 * ten providers in the same order. injectClubResource sets only the subclass field, leaving the
 * inherited ones untouched.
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

public final class InviteUserPresenterImpl_MembersInjector implements MembersInjector<InviteUserPresenterImpl> {
  /**
   * The first nine providers serve fields declared in BasePresenter; the tenth serves
   * clubResource.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;
  private final Provider<SharedPreferencesResource> preferencesProvider;
  private final Provider<TimeProvider> timeProvider;
  /**
   * Both scheduler providers have the same type, so passing them in swapped order compiles and
   * only their position tells them apart.
   */
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> mainThreadSchedulerProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<EventBusProxy> busProvider;
  private final Provider<Application> appProvider;
  private final Provider<ChatResource> chatResourceProvider;
  private final Provider<ClubResource> clubResourceProvider;

  public InviteUserPresenterImpl_MembersInjector(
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
    // Checked only when assertions are enabled in the JVM; without them a null provider is kept
    // and fails on first use.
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
   * Returns a fresh injector on every call; no provider is asked for a value at this point.
   */
  public static MembersInjector<InviteUserPresenterImpl> create(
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
      return new InviteUserPresenterImpl_MembersInjector(compositeSubscriptionProvider, preferencesProvider, timeProvider, ioSchedulerProvider, mainThreadSchedulerProvider, jobManagerProvider, busProvider, appProvider, chatResourceProvider, clubResourceProvider);
  }

  @Override
  public final void injectMembers(InviteUserPresenterImpl instance) {
    // A null instance is rejected with a message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, in the same order as the constructor parameters.
    BasePresenter_MembersInjector.injectCompositeSubscription(instance, compositeSubscriptionProvider);
    BasePresenter_MembersInjector.injectPreferences(instance, preferencesProvider);
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider);
    BasePresenter_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    BasePresenter_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider);
    BasePresenter_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BasePresenter_MembersInjector.injectBus(instance, busProvider);
    BasePresenter_MembersInjector.injectApp(instance, appProvider);
    BasePresenter_MembersInjector.injectChatResource(instance, chatResourceProvider);
    // get runs on every injection, so whether presenters share one ClubResource depends on the
    // provider's scoping.
    instance.clubResource = clubResourceProvider.get();
  }

  /**
   * Fills only clubResource.
   */
  public static void injectClubResource(
      InviteUserPresenterImpl instance, Provider<ClubResource> clubResourceProvider) {
    instance.clubResource = clubResourceProvider.get();
  }
}
