/*
 * Holds one challenge template as a Realm row, filled in by Gson from the server's JSON with
 * getters only. The availability bounds and the version stay as the server's strings and are not
 * parsed here. A missing key reads as the Java default, so it cannot be told apart from a real 0,
 * false or null.
 */
package com.bratetec.datasource.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The stored form of a challenge template, read from JSON by Gson (ChallengeResult) and kept in
 * Realm. Sorted by "name"; the JSON keys are Challenge's.
 */
public class RealmChallenge extends RealmObject {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("accent_color")
    private String accentColor;
    @SerializedName("description")
    private String description;
    /**
     * The player bounds are stored as the server sends them, and nothing here checks that
     * min_players is at most max_players.
     */
    @SerializedName("max_players")
    private int maxPlayers;
    @SerializedName("min_players")
    private int minPlayers;
    @SerializedName("days")
    private int days;
    /**
     * The availability bounds arrive as text and are handed out unparsed, so any date comparison
     * is up to the reader.
     */
    @SerializedName("available_on")
    private String availableOn;
    @SerializedName("available_until")
    private String availableUntil;
    @SerializedName("image")
    private String imageUrl;
    /**
     * When starts_on_dow or start_hour is missing, the value reads as 0, the same as a sent 0.
     */
    @SerializedName("starts_on_dow")
    private int startDayOfWeek;
    @SerializedName("background_image")
    private String backgroundImageUrl;
    @SerializedName("activity_type")
    private String activityType;
    @SerializedName("metric_type")
    private String metricType;
    /**
     * The server's "order" value is kept as it comes, and the store's "name" sort does not use it.
     */
    @SerializedName("order")
    private int order;
    @SerializedName("version")
    private String version;
    /**
     * Realm queries name this field "isStory", and Gson fills it from "is_story".
     */
    @SerializedName("is_story")
    private boolean isStory;
    @SerializedName("start_hour")
    private int startHour;

    public RealmChallenge() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public String getDescription() {
        return description;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public int getMinPlayers() {
        return minPlayers;
    }

    public int getDays() {
        return days;
    }

    public String getAvailableOn() {
        return availableOn;
    }

    public String getAvailableUntil() {
        return availableUntil;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getStartDayOfWeek() {
        return startDayOfWeek;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getMetricType() {
        return metricType;
    }

    public int getOrder() {
        return order;
    }

    public String getVersion() {
        return version;
    }

    public boolean isStory() {
        return isStory;
    }

    public int getStartHour() {
        return startHour;
    }
}
