package com.bratetec.model.ui;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed period: the duration days that end on date (inclusive). FeedResourceManager sends the
 * date as yyyy-MM-dd and the duration as the day count.
 */
public class Day {

    private DateTime date;

    private Period period;

    public Day(DateTime date, Period period) {
        this.date = date;
        this.period = period;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public Period getPeriod() {
        return period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    /**
     * The lengths the dashboard offers, with their labels: minority is the short one (the period's
     * days), majority the wider context.
     */
    public enum Period {
        DAY(1, 7) {
            @Override
            public String minority(DateTime date) {
                return MONTH_DAY.print(date);
            }

            @Override
            public String majority(DateTime date) {
                return WEEK_DAY.print(date);
            }
        },
        WEEK(7, 5) {
            @Override
            public String minority(DateTime date) {
                return range(date);
            }

            @Override
            public String majority(DateTime date) {
                return YEAR.print(date);
            }
        },
        MONTH(30, 6) {
            @Override
            public String minority(DateTime date) {
                return range(date);
            }

            @Override
            public String majority(DateTime date) {
                return MONTH_YEAR.print(date);
            }
        };

        static final DateTimeFormatter MONTH_DAY = DateTimeFormat.forPattern("MMM d");
        static final DateTimeFormatter WEEK_DAY = DateTimeFormat.forPattern("EEEE");
        static final DateTimeFormatter YEAR = DateTimeFormat.forPattern("yyyy");
        static final DateTimeFormatter MONTH_YEAR = DateTimeFormat.forPattern("MMMM yyyy");

        private final int duration;
        private final int count;

        Period(int duration, int count) {
            this.duration = duration;
            this.count = count;
        }

        /**
         * The number of days in the period.
         */
        public int getDuration() {
            return duration;
        }

        public abstract String minority(DateTime date);

        public abstract String majority(DateTime date);

        /**
         * The periods to choose from, newest first: the one ending on date, then the ones before
         * it, back to back.
         */
        public List<Day> periods(DateTime date) {
            List<Day> days = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                days.add(new Day(date.minusDays(i * duration), this));
            }
            return days;
        }

        /**
         * "Dec 30 - Jan 5" for the period ending on date.
         */
        String range(DateTime date) {
            return MONTH_DAY.print(date.minusDays(duration - 1)) + " - " + MONTH_DAY.print(date);
        }
    }
}
