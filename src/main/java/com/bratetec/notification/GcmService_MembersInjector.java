/*
 * Fills GcmService's notificationRouter and eventBus fields from two Dagger Providers.
 * injectMembers sets both fields, while the static helpers set one field each, so callers can
 * inject the fields separately.
 */
package com.bratetec.notification;

import dagger.MembersInjector;

import com.bratetec.eventbus.EventBusProxy;

import javax.inject.Provider;

public final class GcmService_MembersInjector implements MembersInjector<GcmService> {
  private final Provider<NotificationRouter> notificationRouterProvider;
  private final Provider<EventBusProxy> eventBusProvider;

  public GcmService_MembersInjector(
      Provider<NotificationRouter> notificationRouterProvider,
      Provider<EventBusProxy> eventBusProvider) {  
    // These asserts run only when assertions are enabled; without them a null provider is stored,
    // and the null shows up on its first get().
    assert notificationRouterProvider != null;
    this.notificationRouterProvider = notificationRouterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<GcmService> create(
      Provider<NotificationRouter> notificationRouterProvider,
      Provider<EventBusProxy> eventBusProvider) {
    return new GcmService_MembersInjector(notificationRouterProvider, eventBusProvider);
  }

  @Override
  public final void injectMembers(GcmService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on every injection, so whether services share one router or
    // bus depends on the provider bindings.
    instance.notificationRouter = notificationRouterProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectNotificationRouter(
      GcmService instance, Provider<NotificationRouter> notificationRouterProvider) {
    instance.notificationRouter = notificationRouterProvider.get();
  }

  public static void injectEventBus(
      GcmService instance, Provider<EventBusProxy> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
