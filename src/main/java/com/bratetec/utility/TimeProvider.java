package com.bratetec.utility;

import org.joda.time.DateTime;

/**
 * This interface provides a way to query current time in different formats
 */
public interface TimeProvider {

    /**
     * This provides system specific implementation of {@link TimeProvider} interface
     */
    TimeProvider SYSTEM = new SystemTimeProvider();

    /**
     * <p>Returns current time in millis</p>
     *
     * @return current time in millis
     */
    long currentMillis();

    /**
     * <p>Returns current time in nanoseconds</p>
     *
     * @return current time in nanos
     */
    long currentNanos();

    /**
     * <p>Returns current date using {@link DateTime} class</p>
     *
     * @return current date
     */
    DateTime currentDate();

    /**
     * <p>Checks weather provided {@code date} is a today's date or some other date</p>
     *
     * @param date date to check
     * @return {@code true} if provided {@code date} is a today's date
     */
    boolean isToday(DateTime date);
}
