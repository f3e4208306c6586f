/*
 * Holds the day, metric, club and activity type that select a feed. A Builder requires only the
 * day and fills the other three with the defaults ALL, MAIN and "points", and build copies its
 * values into a new FeedSettings. Setters can change any value after it is built.
 */
package com.bratetec.model.ui;

import com.bratetec.model.ActivityType;
import com.bratetec.model.Club;

public class FeedSettings {

    private Day day;
    private String metric;
    private Club club;
    private ActivityType activityType;

    /**
     * Package-private, so code outside this package has to go through Builder to get an instance.
     */
    FeedSettings(Builder builder) {
        this.day = builder.day;
        this.metric = builder.metric;
        this.club = builder.club;
        this.activityType = builder.activityType;
    }

    public ActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }

    public Club getClub() {
        return club;
    }

    public void setClub(Club club) {
        this.club = club;
    }

    public Day getDay() {
        return day;
    }

    public void setDay(Day day) {
        this.day = day;
    }

    public String getMetric() {
        return metric;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }


    /**
     * Starts with activityType ALL, club MAIN and metric "points", so new Builder(day).build()
     * gives a full settings object when none of the optional setters is called.
     */
    public static class Builder {

        Day day;
        ActivityType activityType = ActivityType.ALL;
        Club club = Club.MAIN;
        String metric = "points";

        /**
         * Day is the only value without a default; a null day is accepted and kept.
         */
        public Builder(Day day) {
            this.day = day;
        }

        public Builder activityType(ActivityType activityType) {
            this.activityType = activityType;
            return this;
        }

        public Builder club(Club club) {
            this.club = club;
            return this;
        }

        public Builder metric(String metric) {
            this.metric = metric;
            return this;
        }

        /**
         * Each call makes a new FeedSettings from the builder's current values, so one builder can
         * produce several settings objects that do not affect each other.
         */
        public FeedSettings build() {
            return new FeedSettings(this);
        }
    }
}
