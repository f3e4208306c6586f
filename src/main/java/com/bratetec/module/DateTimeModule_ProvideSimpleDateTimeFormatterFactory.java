/*
 * Supplies the simple DateTimeFormatter from DateTimeModule. Its pattern yyyy-MM-dd prints a
 * four-digit year, a two-digit month and a two-digit day separated by hyphens.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.joda.time.format.DateTimeFormatter;

public final class DateTimeModule_ProvideSimpleDateTimeFormatterFactory
    implements Provider<DateTimeFormatter> {
  private final DateTimeModule module;

  public DateTimeModule_ProvideSimpleDateTimeFormatterFactory(DateTimeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final DateTimeFormatter get() {
    // Calls the module on every get() and throws a NullPointerException if the module returns
    // null.
    return Preconditions.checkNotNull(
        module.provideSimpleDateTimeFormatter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<DateTimeFormatter> create(DateTimeModule module) {
    return new DateTimeModule_ProvideSimpleDateTimeFormatterFactory(module);
  }
}
