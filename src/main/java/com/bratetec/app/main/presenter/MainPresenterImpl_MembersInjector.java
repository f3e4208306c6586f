/*
 * Fills a MainPresenterImpl's injected fields from Dagger providers. The constructor, or the
 * static create factory taking the same eleven providers in the same order, stores one Provider
 * per dependency. injectMembers then assigns the nine BasePresenter fields through
 * BasePresenter_MembersInjector and this class's two resource fields directly, calling get() on
 * each provider at injection time. The two static helpers each set a single field without needing
 * an injector instance.
 */
package com.bratetec.app.main.presenter;

import android.app.Application;

import dagger.MembersInjector;

import com.bratetec.app.common.presenter.BasePresenter_MembersInjector;
import com.bratetec.datasource.manager.ChatResource;
import com.bratetec.datasource.manager.MeResource;
import com.bratetec.datasource.manager.NotificationResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.eventbus.EventBusProxy;
import com.bratetec.utility.TimeProvider;
import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;

public final class MainPresenterImpl_MembersInjector implements MembersInjector<MainPresenterImpl> {
  /**
   * Providers rather than instances are kept, so each injection asks the provider anew, and the
   * provider's scoping decides whether instances are shared.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<SharedPreferencesResource> preferencesProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * The two Scheduler providers are told apart only by position, so swapping the io and
   * main-thread arguments would still compile yet give each field the other scheduler.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<EventBusProxy> busProvider;

  private final Provider<Application> appProvider;

  private final Provider<ChatResource> chatResourceProvider;

  private final Provider<NotificationResource> notificationResourceProvider;

  private final Provider<MeResource> meResourceProvider;

  public MainPresenterImpl_MembersInjector(
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<SharedPreferencesResource> preferencesProvider,
      Provider<TimeProvider> timeProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<EventBusProxy> busProvider,
      Provider<Application> appProvider,
      Provider<ChatResource> chatResourceProvider,
      Provider<NotificationResource> notificationResourceProvider,
      Provider<MeResource> meResourceProvider) {
    // These assert statements run only when the JVM has assertions enabled; otherwise a null
    // provider is stored and only surfaces when injection dereferences it.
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
    assert notificationResourceProvider != null;
    this.notificationResourceProvider = notificationResourceProvider;
    assert meResourceProvider != null;
    this.meResourceProvider = meResourceProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the injector through its interface
   * type.
   */
  public static MembersInjector<MainPresenterImpl> create(
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<SharedPreferencesResource> preferencesProvider,
      Provider<TimeProvider> timeProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<EventBusProxy> busProvider,
      Provider<Application> appProvider,
      Provider<ChatResource> chatResourceProvider,
      Provider<NotificationResource> notificationResourceProvider,
      Provider<MeResource> meResourceProvider) {
    return new MainPresenterImpl_MembersInjector(
        compositeSubscriptionProvider,
        preferencesProvider,
        timeProvider,
        ioSchedulerProvider,
        mainThreadSchedulerProvider,
        jobManagerProvider,
        busProvider,
        appProvider,
        chatResourceProvider,
        notificationResourceProvider,
        meResourceProvider);
  }

  @Override
  public final void injectMembers(MainPresenterImpl instance) {
    // A null target fails fast with an explicit message instead of a bare dereference error
    // further in.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields go through BasePresenter_MembersInjector's static helpers, one call per
    // field, rather than being assigned here.
    BasePresenter_MembersInjector.injectCompositeSubscription(
        instance, compositeSubscriptionProvider);
    BasePresenter_MembersInjector.injectPreferences(instance, preferencesProvider);
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider);
    BasePresenter_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    BasePresenter_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider);
    BasePresenter_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BasePresenter_MembersInjector.injectBus(instance, busProvider);
    BasePresenter_MembersInjector.injectApp(instance, appProvider);
    BasePresenter_MembersInjector.injectChatResource(instance, chatResourceProvider);
    // The two subclass fields are protected and this class shares their package, so they are
    // assigned directly.
    instance.notificationResource = notificationResourceProvider.get();
    instance.meResource = meResourceProvider.get();
  }

  /**
   * Lets a caller set just this one field; like injectMembers, it calls get() once per injection.
   */
  public static void injectNotificationResource(
      MainPresenterImpl instance, Provider<NotificationResource> notificationResourceProvider) {
    instance.notificationResource = notificationResourceProvider.get();
  }

  public static void injectMeResource(
      MainPresenterImpl instance, Provider<MeResource> meResourceProvider) {
    instance.meResource = meResourceProvider.get();
  }
}
