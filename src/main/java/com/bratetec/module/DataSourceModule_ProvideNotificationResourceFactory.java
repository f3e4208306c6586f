/*
 * Yields a NotificationResource by passing the NotificationApi from its provider to
 * DataSourceModule.provideNotificationResource, and rejects a null result.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.manager.NotificationResource;
import com.bratetec.datasource.net.api.NotificationApi;

import javax.inject.Provider;

public final class DataSourceModule_ProvideNotificationResourceFactory
    implements Provider<NotificationResource> {
  private final DataSourceModule module;

  private final Provider<NotificationApi> notificationApiProvider;

  public DataSourceModule_ProvideNotificationResourceFactory(
      DataSourceModule module, Provider<NotificationApi> notificationApiProvider) {
    // These asserts check the arguments only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert notificationApiProvider != null;
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public final NotificationResource get() {
    // No result is kept between calls, so each call to get() invokes the module method and
    // requests a NotificationApi from the provider again.
    return Preconditions.checkNotNull(
        module.provideNotificationResource(notificationApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<NotificationResource> create(
      DataSourceModule module, Provider<NotificationApi> notificationApiProvider) {
    return new DataSourceModule_ProvideNotificationResourceFactory(
        module, notificationApiProvider);
  }
}
