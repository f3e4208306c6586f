/*
 * Supplies the formatter from DateTimeModule.provideMonthAndYearDateTimeFormatter. It matches the
 * month-and-week layout, then adds a space and a year printed with at least four digits.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.joda.time.format.DateTimeFormatter;

public final class DateTimeModule_ProvideMonthAndYearDateTimeFormatterFactory
    implements Provider<DateTimeFormatter> {
  private final DateTimeModule module;

  public DateTimeModule_ProvideMonthAndYearDateTimeFormatterFactory(DateTimeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final DateTimeFormatter get() {
    // Each call builds a fresh formatter through a new DateTimeFormatterBuilder in the module, and
    // a null result is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMonthAndYearDateTimeFormatter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<DateTimeFormatter> create(DateTimeModule module) {
    return new DateTimeModule_ProvideMonthAndYearDateTimeFormatterFactory(module);
  }
}
