/*
 * Fills the injectable fields of a NotificationPresenterImpl from eleven providers, one per field.
 * The constructor, or create, which just forwards to it, stores the providers. injectMembers then
 * assigns the nine base-presenter fields through the static helpers of
 * BasePresenter_MembersInjector, and after that sets this class's own notificationResource and
 * router. Each field gets whatever its provider returns at the moment of the call, so calling
 * injectMembers again can replace earlier values. The two static inject methods let a caller set a
 * single field from a provider.
 */
package com.bratetec.app.notification.presenter;

import android.app.Application;

import dagger.MembersInjector;

import com.bratetec.app.common.presenter.BasePresenter_MembersInjector;
import com.bratetec.datasource.manager.ChatResource;
import com.bratetec.datasource.manager.NotificationResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.eventbus.EventBusProxy;
import com.bratetec.notification.NotificationRouter;
import com.bratetec.utility.TimeProvider;
import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;

public final class NotificationPresenterImpl_MembersInjector implements MembersInjector<NotificationPresenterImpl> {
  /**
   * Each field holds a provider rather than a value; get is called only inside the inject methods.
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
  private final Provider<NotificationResource> notificationResourceProvider;
  private final Provider<NotificationRouter> routerProvider;

  /**
   * Parameter order must match create and every caller. Two providers share the Scheduler type, so
   * swapping ioSchedulerProvider and mainThreadSchedulerProvider would still compile but inject
   * the wrong schedulers.
   */
  public NotificationPresenterImpl_MembersInjector(Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<SharedPreferencesResource> preferencesProvider, Provider<TimeProvider> timeProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<JobManager> jobManagerProvider, Provider<EventBusProxy> busProvider, Provider<Application> appProvider, Provider<ChatResource> chatResourceProvider, Provider<NotificationResource> notificationResourceProvider, Provider<NotificationRouter> routerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException on get.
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
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  /**
   * Takes the same argument order as the constructor and passes the arguments through unchanged.
   */
  public static MembersInjector<NotificationPresenterImpl> create(Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<SharedPreferencesResource> preferencesProvider, Provider<TimeProvider> timeProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<JobManager> jobManagerProvider, Provider<EventBusProxy> busProvider, Provider<Application> appProvider, Provider<ChatResource> chatResourceProvider, Provider<NotificationResource> notificationResourceProvider, Provider<NotificationRouter> routerProvider) {
      return new NotificationPresenterImpl_MembersInjector(compositeSubscriptionProvider, preferencesProvider, timeProvider, ioSchedulerProvider, mainThreadSchedulerProvider, jobManagerProvider, busProvider, appProvider, chatResourceProvider, notificationResourceProvider, routerProvider);
  }

  @Override
  public final void injectMembers(NotificationPresenterImpl instance) {
    // A null target fails at once with an explicit message instead of failing inside one of the
    // field assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-presenter fields come first, so the subclass's own fields are set last.
    BasePresenter_MembersInjector.injectCompositeSubscription(instance, compositeSubscriptionProvider);
    BasePresenter_MembersInjector.injectPreferences(instance, preferencesProvider);
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider);
    BasePresenter_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    BasePresenter_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider);
    BasePresenter_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BasePresenter_MembersInjector.injectBus(instance, busProvider);
    BasePresenter_MembersInjector.injectApp(instance, appProvider);
    BasePresenter_MembersInjector.injectChatResource(instance, chatResourceProvider);
    // Writes the fields directly, which works because they are package-private and this class
    // shares their package.
    instance.notificationResource = notificationResourceProvider.get();
    instance.router = routerProvider.get();
  }

  /**
   * Sets only notificationResource; it neither touches the other fields nor checks instance for
   * null.
   */
  public static void injectNotificationResource(NotificationPresenterImpl instance, Provider<NotificationResource> notificationResourceProvider) {
    instance.notificationResource = notificationResourceProvider.get();
  }

  /**
   * Works like injectNotificationResource, but for router.
   */
  public static void injectRouter(NotificationPresenterImpl instance, Provider<NotificationRouter> routerProvider) {
    instance.router = routerProvider.get();
  }
}
