/*
 * Fills a GameCardPresenter's injected fields from ten Providers. Nine of them are fields set
 * through static helpers on BasePresenter_MembersInjector, and the tenth is the presenter's own
 * gameResource, written directly. The providers are handed in once, through create or the
 * constructor, and each injectMembers call asks every provider for a value at that moment, so what
 * a presenter receives depends on how each Provider supplies instances.
 */
package com.bratetec.app.challenge.presenter;

import android.app.Application;

import dagger.MembersInjector;

import com.bratetec.app.common.presenter.BasePresenter_MembersInjector;
import com.bratetec.datasource.manager.ChatResource;
import com.bratetec.datasource.manager.GameResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.eventbus.EventBusProxy;
import com.bratetec.utility.TimeProvider;
import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;

public final class GameCardPresenter_MembersInjector
    implements MembersInjector<GameCardPresenter> {
  /**
   * One provider per injected field; the constructor and create take them in the same order, and
   * that order must match so each provider lands in its field.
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
  private final Provider<GameResource> gameResourceProvider;

  public GameCardPresenter_MembersInjector(
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<SharedPreferencesResource> preferencesProvider,
      Provider<TimeProvider> timeProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<EventBusProxy> busProvider,
      Provider<Application> appProvider,
      Provider<ChatResource> chatResourceProvider,
      Provider<GameResource> gameResourceProvider) {
    // These assert checks run only when JVM assertions are enabled; with them off, a null provider
    // is stored here and fails later when get is called on it.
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
    assert gameResourceProvider != null;
    this.gameResourceProvider = gameResourceProvider;
  }

  /**
   * Static factory that forwards its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<GameCardPresenter> create(
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<SharedPreferencesResource> preferencesProvider,
      Provider<TimeProvider> timeProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<EventBusProxy> busProvider,
      Provider<Application> appProvider,
      Provider<ChatResource> chatResourceProvider,
      Provider<GameResource> gameResourceProvider) {
    return new GameCardPresenter_MembersInjector(
        compositeSubscriptionProvider,
        preferencesProvider,
        timeProvider,
        ioSchedulerProvider,
        mainThreadSchedulerProvider,
        jobManagerProvider,
        busProvider,
        appProvider,
        chatResourceProvider,
        gameResourceProvider);
  }

  @Override
  public final void injectMembers(GameCardPresenter instance) {
    // The null check comes first, so no provider is asked for a value when the instance is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are set first, then gameResource; each helper takes the provider and sets
    // one field on the instance.
    BasePresenter_MembersInjector.injectCompositeSubscription(
        instance, compositeSubscriptionProvider);
    BasePresenter_MembersInjector.injectPreferences(instance, preferencesProvider);
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider);
    BasePresenter_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    BasePresenter_MembersInjector.injectMainThreadScheduler(
        instance, mainThreadSchedulerProvider);
    BasePresenter_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BasePresenter_MembersInjector.injectBus(instance, busProvider);
    BasePresenter_MembersInjector.injectApp(instance, appProvider);
    BasePresenter_MembersInjector.injectChatResource(instance, chatResourceProvider);
    // The direct field write works because gameResource is package-private and this class is in
    // the same package.
    instance.gameResource = gameResourceProvider.get();
  }

  /**
   * Sets only gameResource, for callers that need that one field filled.
   */
  public static void injectGameResource(
      GameCardPresenter instance, Provider<GameResource> gameResourceProvider) {
    instance.gameResource = gameResourceProvider.get();
  }
}
