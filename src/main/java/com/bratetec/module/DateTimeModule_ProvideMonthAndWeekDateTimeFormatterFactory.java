/*
 * Supplies the formatter that DateTimeModule.provideMonthAndWeekDateTimeFormatter builds: short
 * weekday, a comma, short month name, a space, then the day of month padded to at least two
 * digits, so day 5 prints as 05.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.joda.time.format.DateTimeFormatter;

public final class DateTimeModule_ProvideMonthAndWeekDateTimeFormatterFactory
    implements Provider<DateTimeFormatter> {
  private final DateTimeModule module;

  public DateTimeModule_ProvideMonthAndWeekDateTimeFormatterFactory(DateTimeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final DateTimeFormatter get() {
    // Each call asks the module again, and the builder there creates a new formatter every time. A
    // null result throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMonthAndWeekDateTimeFormatter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<DateTimeFormatter> create(DateTimeModule module) {
    return new DateTimeModule_ProvideMonthAndWeekDateTimeFormatterFactory(module);
  }
}
