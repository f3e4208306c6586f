/*
 * Fills every injectable field of a CreateClubPresenterImpl from ten providers held since
 * construction. injectMembers first passes nine providers to BasePresenter_MembersInjector helpers
 * for the inherited fields, in a fixed order. It then sets the subclass's own clubResource by
 * calling get on its provider. The static create method and the constructor take the same ten
 * providers in the same order, so an argument swap between the two Scheduler providers would not
 * be caught by the types. injectClubResource sets only the subclass field on its own.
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

public final class CreateClubPresenterImpl_MembersInjector implements MembersInjector<CreateClubPresenterImpl> {
  /**
   * One provider per injected field: the first nine serve BasePresenter fields, the last serves
   * clubResource.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;
  private final Provider<SharedPreferencesResource> preferencesProvider;
  private final Provider<TimeProvider> timeProvider;
  /**
   * These two share the type Provider<Scheduler>, so only their position tells them apart.
   */
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> mainThreadSchedulerProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<EventBusProxy> busProvider;
  private final Provider<Application> appProvider;
  private final Provider<ChatResource> chatResourceProvider;
  private final Provider<ClubResource> clubResourceProvider;

  public CreateClubPresenterImpl_MembersInjector(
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
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored without complaint.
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
   * Builds a new injector on each call; it holds the providers and asks none of them for a value
   * yet.
   */
  public static MembersInjector<CreateClubPresenterImpl> create(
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
      return new CreateClubPresenterImpl_MembersInjector(compositeSubscriptionProvider, preferencesProvider, timeProvider, ioSchedulerProvider, mainThreadSchedulerProvider, jobManagerProvider, busProvider, appProvider, chatResourceProvider, clubResourceProvider);
  }

  @Override
  public final void injectMembers(CreateClubPresenterImpl instance) {
    // A null instance fails at once with a message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the subclass field, matching the declaration order of the
    // providers.
    BasePresenter_MembersInjector.injectCompositeSubscription(instance, compositeSubscriptionProvider);
    BasePresenter_MembersInjector.injectPreferences(instance, preferencesProvider);
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider);
    BasePresenter_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    BasePresenter_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider);
    BasePresenter_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BasePresenter_MembersInjector.injectBus(instance, busProvider);
    BasePresenter_MembersInjector.injectApp(instance, appProvider);
    BasePresenter_MembersInjector.injectChatResource(instance, chatResourceProvider);
    // get is called on every injection, so whether two presenters share one ClubResource depends
    // on how the provider is scoped.
    instance.clubResource = clubResourceProvider.get();
  }

  /**
   * Sets only clubResource and leaves every inherited field as it is.
   */
  public static void injectClubResource(
      CreateClubPresenterImpl instance, Provider<ClubResource> clubResourceProvider) {
    instance.clubResource = clubResourceProvider.get();
  }
}
