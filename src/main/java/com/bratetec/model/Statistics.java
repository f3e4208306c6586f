package com.bratetec.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * A user's exercise statistics: lifetime points and the points per activity type, keyed by the
 * activity type's name (e.g. "running").
 */
public class Statistics {

    @SerializedName("lifetime_points")
    private long lifeTimePoints;

    @SerializedName("activity_types")
    private Map<String, ActivityType> activityTypes = new HashMap<>();

    public Statistics() {
    }

    public long getLifeTimePoints() {
        return lifeTimePoints;
    }

    public Map<String, ActivityType> getActivityTypes() {
        return activityTypes;
    }

    /**
     * The statistics of one activity type.
     */
    public static class ActivityType {

        @SerializedName("points")
        private Double points = 0d;

        public ActivityType() {
        }

        public Double getPoints() {
            return points;
        }
    }
}
