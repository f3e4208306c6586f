/*
 * Carries one feed entry holding per-user figures (points, activities, distance, steps), a day
 * string and hi-five state. Instances are filled from JSON by Gson, copied from a RealmFeed row,
 * or restored from a Parcel. convert turns a RealmResults query into detached Feed copies, and
 * writeToParcel plus the Parcel constructor share one positional field order that FeedCreator
 * relies on through CREATOR.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetec.datasource.realm.model.RealmFeed;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class Feed implements Parcelable, Model {
    /**
     * Unlike the other models here, the id is a String, so it is parcelled with writeString and
     * may be null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("points")
    private long points;
    @SerializedName("activities")
    private int activities;
    /**
     * Stored as a double and parcelled with writeDouble, so fractional values survive the round
     * trip unchanged.
     */
    @SerializedName("distance")
    private double distance;
    @SerializedName("steps")
    private int steps;
    @SerializedName("can_hi_five")
    private boolean canHiFive;
    @SerializedName("flavors")
    private String flavors;
    /**
     * Filled from the "name" JSON key, while the RealmFeed constructor takes it from the row's
     * getDisplayName().
     */
    @SerializedName("name")
    private String name;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("user_image")
    private String userImageUrl;
    @SerializedName("day")
    private String day;
    @SerializedName("hi_five_count")
    private int hiFiveCount;
    @SerializedName("flag_scheme")
    private int flagScheme;

    public int getActivities() {
        return activities;
    }

    public void setActivities(int activities) {
        this.activities = activities;
    }

    public boolean isCanHiFive() {
        return canHiFive;
    }

    public void setCanHiFive(boolean canHiFive) {
        this.canHiFive = canHiFive;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getFlagScheme() {
        return flagScheme;
    }

    public void setFlagScheme(int flagScheme) {
        this.flagScheme = flagScheme;
    }

    public String getFlavors() {
        return flavors;
    }

    public void setFlavors(String flavors) {
        this.flavors = flavors;
    }

    public int getHiFiveCount() {
        return hiFiveCount;
    }

    public void setHiFiveCount(int hiFiveCount) {
        this.hiFiveCount = hiFiveCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    /**
     * Copies all thirteen fields from the stored row, so the Feed keeps no reference to the
     * RealmFeed afterwards.
     */
    public Feed(RealmFeed src) {
        this.id = src.getId();
        this.points = src.getPoints();
        this.activities = src.getActivities();
        this.distance = src.getDistance();
        this.steps = src.getSteps();
        this.canHiFive = src.isCanHiFive();
        this.flavors = src.getFlavors();
        this.name = src.getDisplayName();
        this.userId = src.getUserId();
        this.userImageUrl = src.getUserImageUrl();
        this.day = src.getDay();
        this.hiFiveCount = src.getHiFiveCount();
        this.flagScheme = src.getFlagScheme();
    }

    /**
     * Returns a new list holding one Feed per row in the order src iterates them, sized up front
     * to src.size(); an empty result yields an empty list.
     */
    public static List<Feed> convert(RealmResults<RealmFeed> src) {
        final List<Feed> list = new ArrayList<>(src.size());
        for (final RealmFeed item : src) {
            list.add(new Feed(item));
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The thirteen values are written in a fixed sequence mirrored by the Parcel constructor;
        // canHiFive goes out as a byte, 1 for true and 0 for false.
        dest.writeString(this.id);
        dest.writeLong(this.points);
        dest.writeInt(this.activities);
        dest.writeDouble(this.distance);
        dest.writeInt(this.steps);
        dest.writeByte(this.canHiFive ? (byte) 1 : (byte) 0);
        dest.writeString(this.flavors);
        dest.writeString(this.name);
        dest.writeLong(this.userId);
        dest.writeString(this.userImageUrl);
        dest.writeString(this.day);
        dest.writeInt(this.hiFiveCount);
        dest.writeInt(this.flagScheme);
    }

    /**
     * Android finds the unparcelling logic through this field; FeedCreator delegates to the
     * protected Parcel constructor below.
     */
    public static final Creator<Feed> CREATOR = new FeedCreator();

    /**
     * Reads values back in write order; the double in fourth position, for example, must be read
     * with readDouble or every later field comes out wrong.
     */
    protected Feed(Parcel in) {
        this.id = in.readString();
        this.points = in.readLong();
        this.activities = in.readInt();
        this.distance = in.readDouble();
        this.steps = in.readInt();
        // Any non-zero byte means true, restoring the 1 or 0 written for canHiFive.
        this.canHiFive = in.readByte() != 0;
        this.flavors = in.readString();
        this.name = in.readString();
        this.userId = in.readLong();
        this.userImageUrl = in.readString();
        this.day = in.readString();
        this.hiFiveCount = in.readInt();
        this.flagScheme = in.readInt();
    }
}
