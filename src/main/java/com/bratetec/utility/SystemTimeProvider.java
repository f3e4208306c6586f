/*
 * Implements TimeProvider using the system clock and Joda-Time's default time zone.
 */
package com.bratetec.utility;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

final class SystemTimeProvider implements TimeProvider {

    @Override
    public final long currentMillis() {

        return System.currentTimeMillis();
    }

    @Override
    public final long currentNanos() {

        return System.nanoTime();
    }

    @Override
    public final DateTime currentDate() {

        return DateTime.now();
    }

    @Override
    public final boolean isToday(DateTime date) {

        // The date part of date, in its own zone, is compared with today's date in the default
        // zone, so the time of day is ignored.
        return date.toLocalDate().equals(new LocalDate());
    }
}
