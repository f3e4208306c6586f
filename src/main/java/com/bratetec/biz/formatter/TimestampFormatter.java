/*
 * Holds four shared stateless formatters for elapsed seconds or Unix timestamps in seconds. AGO
 * gives coarse relative text, GAME_COUNTDOWN a compact single-unit span, ACTIVITY relative text
 * that turns into a full date after two days, and CHAT delegates to Android's relative-time
 * helper. The timestamp methods work out the elapsed seconds against the current clock and pass
 * them to forSecond, except CHAT, whose forSecond calls forUnixTimestamp instead.
 */
package com.bratetec.biz.formatter;

import com.bratetec.utility.misc.CommonDateTimeFormatter;

import android.text.format.DateUtils;

import java.util.concurrent.TimeUnit;

import org.joda.time.Duration;

public interface TimestampFormatter {
    String TAG = TimestampFormatter.class.getSimpleName();

    String forUnixTimestamp(long timestamp);

    String forSecond(long second);

    TimestampFormatter AGO = new TimestampFormatter() {

        @Override
        public final String forSecond(long elapsed) {
            org.joda.time.Duration duration = org.joda.time.Duration.standardSeconds(elapsed);

            String text;
            // Buckets are checked largest first on whole standard days: 400 days gives "1 year
            // ago", 20 days "2 weeks ago" and 3 days "3 days ago"; years and weeks truncate, and a
            // year counts as 365 days.
            if (duration.getStandardDays() > 1) {
                if (duration.getStandardDays() >= 365) {
                    long year = duration.getStandardDays() / 365;
                    text = String.format("%d year%s ago", year, year == 1 ? "" : "s");
                } else if (duration.getStandardDays() >= 7) {
                    long week = duration.getStandardDays() / 7;
                    text = String.format("%d week%s ago", week, week == 1 ? "" : "s");
                } else {
                    text = String.format("%d days ago", duration.getStandardDays());
                }
            } else if (duration.getStandardDays() == 1) {
                text = "1 day ago";
            } else {
                // Under a day the cascade falls through hours, minutes and seconds; 10 seconds or
                // fewer, and any negative elapsed value, read "just now".
                if (duration.getStandardHours() > 1)
                    text = String.format("%d hours ago", duration.getStandardHours());
                else if (duration.getStandardHours() == 1)
                    text = "1 hour ago";
                else {
                    if (duration.getStandardMinutes() > 1)
                        text = String.format("%d mins ago", duration.getStandardMinutes());
                    else if (duration.getStandardMinutes() == 1)
                        text = "1 min ago";
                    else if (duration.getStandardSeconds() > 10)
                        text = String.format("%d secs ago", duration.getStandardSeconds());
                    else
                        text = "just now";
                }
            }

            return text;
        }

        @Override
        public final String forUnixTimestamp(long timestamp) {
            // Elapsed is now minus the timestamp, so a future timestamp gives a negative value and
            // hence "just now".
            long now = System.currentTimeMillis() / 1000;
            long elapsed = now - timestamp;
            return forSecond(elapsed);
        }
    };

    TimestampFormatter GAME_COUNTDOWN = new TimestampFormatter() {

        @Override
        public final String forSecond(long elapsed) {
            org.joda.time.Duration duration = org.joda.time.Duration.standardSeconds(elapsed);

            String text;
            // Shows only the largest whole unit, truncated: 90000 seconds gives "1d", 5400 gives
            // "1h", 45 gives "45s" and 0 gives "now".
            if (duration.getStandardDays() >= 1) {
                text = String.format("%dd", duration.getStandardDays());
            } else if (duration.getStandardHours() >= 1) {
                text = String.format("%dh", duration.getStandardHours());
            } else if (duration.getStandardMinutes() >= 1) {
                text = String.format("%dm", duration.getStandardMinutes());
            } else if (duration.getStandardSeconds() <= 0) {
                text = "now";
            } else {
                text = String.format("%ds", duration.getStandardSeconds());
            }

            return text;
        }

        @Override
        public final String forUnixTimestamp(long timestamp) {
            // The timestamp is scaled from seconds to milliseconds, and Math.abs makes past and
            // future times alike, so this counts both down and up.
            long elapsed = Math.abs(System.currentTimeMillis() - (timestamp * 1000L));
            elapsed = TimeUnit.MILLISECONDS.toSeconds(elapsed);

            return forSecond(elapsed);
        }
    };

    TimestampFormatter ACTIVITY = new TimestampFormatter() {

        @Override
        public final String forSecond(long elapsed) {
            return AGO.forSecond(elapsed);
        }

        @Override
        public final String forUnixTimestamp(long timestamp) {
            long now = System.currentTimeMillis();
            long elapsed = Math.abs(now - (timestamp * 1000L));
            elapsed = TimeUnit.MILLISECONDS.toSeconds(elapsed);

            Duration duration = Duration.standardSeconds(elapsed);

            String text;
            // At two or more days away in either direction, the timestamp is printed as a full
            // date; closer times reuse AGO's wording on the absolute elapsed seconds.
            if (duration.getStandardDays() >= 2) {
                text = CommonDateTimeFormatter.FULL.print(timestamp * 1000L);
            } else {
                text = forSecond(elapsed);
            }

            return text;
        }
    };

    TimestampFormatter CHAT = new TimestampFormatter() {

        @Override
        public final String forSecond(long second) {
            // The argument is treated as a Unix timestamp in seconds, not as a duration.
            return forUnixTimestamp(second);
        }

        @Override
        public final String forUnixTimestamp(long timestamp) {
            // Scales seconds to milliseconds and asks DateUtils for an abbreviated relative span,
            // at second granularity, against the current time.
            return DateUtils.getRelativeTimeSpanString(timestamp * 1000, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString();
        }
    };
}
