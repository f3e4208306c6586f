/*
 * Fills ClickReceiver's router field from a Dagger Provider, calling get() on each injection
 * rather than caching one router.
 */
package com.bratetec.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GcmService_ClickReceiver_MembersInjector
		implements
			MembersInjector<GcmService.ClickReceiver> {
  private final Provider<NotificationRouter> routerProvider;

  public GcmService_ClickReceiver_MembersInjector(
      Provider<NotificationRouter> routerProvider) {  
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<GcmService.ClickReceiver> create(
      Provider<NotificationRouter> routerProvider) {
    return new GcmService_ClickReceiver_MembersInjector(routerProvider);
  }

  @Override
  public final void injectMembers(
      GcmService.ClickReceiver instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.router = routerProvider.get();
  }

  /**
   * This static form sets only router and, unlike injectMembers, does not check instance for null.
   */
  public static void injectRouter(
      GcmService.ClickReceiver instance, Provider<NotificationRouter> routerProvider) {
    instance.router = routerProvider.get();
  }
}
