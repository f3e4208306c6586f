/*
 * Holds a suggested user read from JSON by Gson and passed between components as a Parcel.
 * writeToParcel and the Parcel constructor use one shared eight-field order, and
 * SuggestUserCreator calls that constructor. The getters and setters read and write the fields
 * directly.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Suggested-user summary mapped from the JSON keys in the SerializedName annotations. The point totals are
 * ints, so they are never null.
 */
public class SuggestUser implements Parcelable {

    @SerializedName("user_id")
    private long userId;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("points_today")
    private int pointsToday;
    @SerializedName("points_this_week")
    private int pointsThisWeek;
    @SerializedName("flag_scheme")
    private int flagScheme;
    @SerializedName("bio")
    private String bio;
    @SerializedName("location")
    private String location;

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getFlagScheme() {
        return flagScheme;
    }

    public void setFlagScheme(int flagScheme) {
        this.flagScheme = flagScheme;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getPointsThisWeek() {
        return pointsThisWeek;
    }

    public void setPointsThisWeek(int pointsThisWeek) {
        this.pointsThisWeek = pointsThisWeek;
    }

    public int getPointsToday() {
        return pointsToday;
    }

    public void setPointsToday(int pointsToday) {
        this.pointsToday = pointsToday;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order that SuggestUser(Parcel) reads them. userId goes as a long,
     * the three counts as ints, and the strings may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeString(this.thumbnail);
        dest.writeString(this.displayName);
        dest.writeInt(this.pointsToday);
        dest.writeInt(this.pointsThisWeek);
        dest.writeInt(this.flagScheme);
        dest.writeString(this.bio);
        dest.writeString(this.location);
    }

    public SuggestUser() {
    }

    /**
     * Reads the fields positionally, mirroring writeToParcel. Reordering either method alone
     * scrambles the values.
     */
    protected SuggestUser(Parcel in) {
        this.userId = in.readLong();
        this.thumbnail = in.readString();
        this.displayName = in.readString();
        this.pointsToday = in.readInt();
        this.pointsThisWeek = in.readInt();
        this.flagScheme = in.readInt();
        this.bio = in.readString();
        this.location = in.readString();
    }

    /**
     * Android looks up this field by name. It delegates to SuggestUserCreator.
     */
    public static final Creator<SuggestUser> CREATOR = new SuggestUserCreator();
}
