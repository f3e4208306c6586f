package com.bratetec.utility.misc;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.Locale;

/**
 * Shared Joda formatters. They are immutable and thread-safe.
 */
public final class CommonDateTimeFormatter {
    /**
     * A calendar day, e.g. "2016-07-14": the key of Realm days, of S Health days and of the
     * dates sent to and read from the server.
     */
    public static final DateTimeFormatter SHORT = DateTimeFormat.forPattern("yyyy-MM-dd").withLocale(Locale.US);

    /**
     * A point in time for logs, e.g. "2016-07-14 08:05:09.123".
     */
    public static final DateTimeFormatter PRETTY = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSS").withLocale(Locale.US);

    /**
     * A day for display, e.g. "Thursday, July 14". Date fields only, so it prints LocalDates.
     */
    public static final DateTimeFormatter FULL = DateTimeFormat.forPattern("EEEE, MMMM d").withLocale(Locale.US);

    /**
     * A day for display with its year, e.g. "Thursday, July 14, 2016". Date fields only.
     */
    public static final DateTimeFormatter FULL_WITH_YEAR = DateTimeFormat.forPattern("EEEE, MMMM d, yyyy").withLocale(Locale.US);

    /**
     * A sortable stamp for file names, e.g. "20160714_080509".
     */
    public static final DateTimeFormatter DETAILS = DateTimeFormat.forPattern("yyyyMMdd_HHmmss").withLocale(Locale.US);

    private CommonDateTimeFormatter() {
    }
}
