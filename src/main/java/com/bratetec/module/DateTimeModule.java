package com.bratetec.module;

import com.bratetec.utility.TimeProvider;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

/**
 * Supplies time-related objects. Each formatter method builds a new formatter on every call.
 */
public class DateTimeModule {
    public TimeProvider provideTimeProvider() {
        // Returns the shared SYSTEM constant rather than a new object.
        return TimeProvider.SYSTEM;
    }

    // simple date format, year-month-day
    public DateTimeFormatter provideSimpleDateTimeFormatter() {
        return DateTimeFormat.forPattern( "yyyy-MM-dd" );
    }

    // details date time format, date and time separated by an underscore
    public DateTimeFormatter provideDetailsDateTimeFormatter() {
        // HH is a 24-hour clock. Output has a fixed width of 15 characters: 8 digits, an
        // underscore and 6 digits.
        return DateTimeFormat.forPattern( "yyyyMMdd_HHmmss" );
    }

    // weekday, month and day of month formatter
    public DateTimeFormatter provideMonthAndWeekDateTimeFormatter() {
        // appendDayOfMonth(2) zero-pads single-digit days. Weekday and month names use the
        // formatter's locale.
        return new DateTimeFormatterBuilder()
            .appendDayOfWeekShortText()
            .appendLiteral( ", " )
            .appendMonthOfYearShortText()
            .appendLiteral( " " )
            .appendDayOfMonth( 2 )
            .toFormatter();
    }

    // weekday, month, day of month and year formatter
    public DateTimeFormatter provideMonthAndYearDateTimeFormatter() {
        // appendYear(4, 4) prints at least four digits and parses at most four.
        return new DateTimeFormatterBuilder()
            .appendDayOfWeekShortText()
            .appendLiteral( ", " )
            .appendMonthOfYearShortText()
            .appendLiteral( " " )
            .appendDayOfMonth( 2 )
            .appendLiteral( " " )
            .appendYear( 4, 4 )
            .toFormatter();
    }
}
