/*
 * Supplies the TimeProvider from DateTimeModule.provideTimeProvider. That method returns the
 * TimeProvider.SYSTEM constant, so every get() yields the same instance.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.utility.TimeProvider;

import javax.inject.Provider;

public final class DateTimeModule_ProvideTimeProviderFactory implements Provider<TimeProvider> {
  private final DateTimeModule module;

  public DateTimeModule_ProvideTimeProviderFactory(DateTimeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final TimeProvider get() {
    // The null check can only fail if TimeProvider.SYSTEM itself is null.
    return Preconditions.checkNotNull(
        module.provideTimeProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<TimeProvider> create(DateTimeModule module) {
    return new DateTimeModule_ProvideTimeProviderFactory(module);
  }
}
