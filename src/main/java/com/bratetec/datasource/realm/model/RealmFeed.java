/*
 * Holds one feed entry as a Realm-persistable object whose fields Gson fills from JSON, each field
 * bound to the key in its @SerializedName annotation. Reads go from public getter to realmGet$
 * accessor to field. On a plain instance the accessor just returns the field, while a
 * Realm-managed proxy subclass overrides the realmGet$ and realmSet$ methods so the same getters
 * read the stored row. There are no public setters, so values arrive only through Gson, Realm or
 * direct realmSet$ calls.
 */
package com.bratetec.datasource.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmFeedRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RealmFeed extends RealmObject implements RealmFeedRealmProxyInterface {

    /**
     * The entry's own key is a String, distinct from the long user_id below, so code looking up
     * the user needs getUserId, not getId.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("user_id")
    private long userId;

    /**
     * points and userId are the only long fields, so they can hold values beyond the int range
     * that the other counters are limited to.
     */
    @SerializedName("points")
    private long points;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("club_id")
    private int clubId;

    @SerializedName("activities")
    private int activities;

    @SerializedName("flavors")
    private String flavors;

    @SerializedName("percent_goal")
    private int percentGoal;

    @SerializedName("steps")
    private int steps;

    @SerializedName("distance")
    private double distance;

    @SerializedName("calories")
    private int calories;

    @SerializedName("duration")
    private int duration;

    /**
     * The Java name differs from the JSON key user_image; renaming the field keeps parsing intact,
     * but changing the annotation value breaks it.
     */
    @SerializedName("user_image")
    private String userImageUrl;

    @SerializedName("day")
    private String day;

    /**
     * Exposed as isCanHiFive(); like every field here it has no public bean setter.
     */
    @SerializedName("can_hi_five")
    private boolean canHiFive;

    @SerializedName("comment_count")
    private int commentCount;

    @SerializedName("hi_five_count")
    private int hiFiveCount;

    @SerializedName("flag_scheme")
    private int flagScheme;

    /**
     * Objects built with new, or by Gson through this no-arg constructor, skip the branch; only a
     * proxy subclass passes the instanceof test and gets its context before any accessor runs.
     */
    public RealmFeed() {
        // Realm proxy instances need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters call the realmGet$ accessor instead of reading the field, which lets a managed proxy
     * answer from storage; reading the field directly there would yield the Java default, 0 or
     * null.
     */
    public int getActivities() {
        return realmGet$activities();
    }

    public int getCalories() {
        return realmGet$calories();
    }

    public boolean isCanHiFive() {
        return realmGet$canHiFive();
    }

    public int getClubId() {
        return realmGet$clubId();
    }

    public int getCommentCount() {
        return realmGet$commentCount();
    }

    public String getDay() {
        return realmGet$day();
    }

    public String getDisplayName() {
        return realmGet$displayName();
    }

    public double getDistance() {
        return realmGet$distance();
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public int getFlagScheme() {
        return realmGet$flagScheme();
    }

    public String getFlavors() {
        return realmGet$flavors();
    }

    public int getHiFiveCount() {
        return realmGet$hiFiveCount();
    }

    public String getId() {
        return realmGet$id();
    }

    public int getPercentGoal() {
        return realmGet$percentGoal();
    }

    public long getPoints() {
        return realmGet$points();
    }

    public int getSteps() {
        return realmGet$steps();
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public String getUserImageUrl() {
        return realmGet$userImageUrl();
    }

    /**
     * The realmGet$ methods return the backing field as is; on a managed object these are the
     * methods the proxy replaces.
     */
    @Override
    public int realmGet$activities() {
        return activities;
    }

    @Override
    public int realmGet$calories() {
        return calories;
    }

    @Override
    public boolean realmGet$canHiFive() {
        return canHiFive;
    }

    @Override
    public int realmGet$clubId() {
        return clubId;
    }

    @Override
    public int realmGet$commentCount() {
        return commentCount;
    }

    @Override
    public String realmGet$day() {
        return day;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public double realmGet$distance() {
        return distance;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public int realmGet$flagScheme() {
        return flagScheme;
    }

    @Override
    public String realmGet$flavors() {
        return flavors;
    }

    @Override
    public int realmGet$hiFiveCount() {
        return hiFiveCount;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$percentGoal() {
        return percentGoal;
    }

    @Override
    public long realmGet$points() {
        return points;
    }

    @Override
    public int realmGet$steps() {
        return steps;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$userImageUrl() {
        return userImageUrl;
    }

    /**
     * The realmSet$ methods only assign, with no validation, so negative counts or null strings
     * are stored unchanged; on a managed proxy the overriding versions write to storage, which
     * Realm allows only inside a write transaction.
     */
    @Override
    public void realmSet$activities(int activities) {
        this.activities = activities;
    }

    @Override
    public void realmSet$calories(int calories) {
        this.calories = calories;
    }

    @Override
    public void realmSet$canHiFive(boolean canHiFive) {
        this.canHiFive = canHiFive;
    }

    @Override
    public void realmSet$clubId(int clubId) {
        this.clubId = clubId;
    }

    @Override
    public void realmSet$commentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public void realmSet$day(String day) {
        this.day = day;
    }

    @Override
    public void realmSet$displayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void realmSet$distance(double distance) {
        this.distance = distance;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$flagScheme(int flagScheme) {
        this.flagScheme = flagScheme;
    }

    @Override
    public void realmSet$flavors(String flavors) {
        this.flavors = flavors;
    }

    @Override
    public void realmSet$hiFiveCount(int hiFiveCount) {
        this.hiFiveCount = hiFiveCount;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$percentGoal(int percentGoal) {
        this.percentGoal = percentGoal;
    }

    @Override
    public void realmSet$points(long points) {
        this.points = points;
    }

    @Override
    public void realmSet$steps(int steps) {
        this.steps = steps;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }

    /**
     * Last accessor pair; userImageUrl stays null when the JSON lacks user_image, since Gson
     * leaves missing keys at the field's default.
     */
    @Override
    public void realmSet$userImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }
}
