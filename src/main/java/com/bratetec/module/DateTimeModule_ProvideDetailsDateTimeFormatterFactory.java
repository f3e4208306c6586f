/*
 * Supplies the detailed DateTimeFormatter from DateTimeModule. Its pattern yyyyMMdd_HHmmss prints
 * year, month and day with no separators, then an underscore, then the 24-hour time.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.joda.time.format.DateTimeFormatter;

public final class DateTimeModule_ProvideDetailsDateTimeFormatterFactory
    implements Provider<DateTimeFormatter> {
  private final DateTimeModule module;

  public DateTimeModule_ProvideDetailsDateTimeFormatterFactory(DateTimeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final DateTimeFormatter get() {
    // Calls the module again on every get() and throws a NullPointerException if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideDetailsDateTimeFormatter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<DateTimeFormatter> create(DateTimeModule module) {
    return new DateTimeModule_ProvideDetailsDateTimeFormatterFactory(module);
  }
}
