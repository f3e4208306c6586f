/*
 * Holds one activity entry read from JSON by Gson and carries it between Android components as a
 * Parcel. writeToParcel and the Parcel constructor write and read the same nineteen fields in the
 * same order, and MyActivityCreator calls that constructor when a Parcel is unpacked. Apart from
 * the image URL getter, the getters return the stored field unchanged.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetec.utility.Strings;
import com.google.gson.annotations.SerializedName;

/**
 * Activity entry mapped from the JSON keys named in the SerializedName annotations and passed between
 * components as a Parcelable. All fields are object types, so any of them may be null.
 */
public class MyActivity implements Parcelable, Model {

    @SerializedName("id")
    private Long id;
    @SerializedName("type")
    private String type;
    @SerializedName("user_id")
    private Long userId;
    @SerializedName("points")
    private Long points;
    @SerializedName("calories")
    private Integer calories;
    @SerializedName("steps")
    private Integer steps;
    @SerializedName("minutes")
    private Integer minutes;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("state")
    private Integer state;
    @SerializedName("service")
    private String service;
    @SerializedName("distance")
    private Double distance;
    @SerializedName("timestamp")
    private Long timeStamp;
    @SerializedName("club_id")
    private Long clubId;
    @SerializedName("content")
    private String content;
    @SerializedName("day")
    private String day;
    @SerializedName("user_image")
    private String userImageUrl;
    @SerializedName("comments")
    private String[] comments;
    @SerializedName("comments_count")
    private Integer commentsCount;
    @SerializedName("remote_url")
    private String remoteUrl;

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getPoints() {
        return points;
    }

    public Integer getCalories() {
        return calories;
    }

    public Integer getSteps() {
        return steps;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Integer getState() {
        return state;
    }

    public String getService() {
        return service;
    }

    public Double getDistance() {
        return distance;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public Long getClubId() {
        return clubId;
    }

    public String getContent() {
        return content;
    }

    public String getDay() {
        return day;
    }

    /**
     * Turns a URL that Strings.isEmpty reports as empty into null, so callers only have to test
     * for null.
     */
    public String getUserImageUrl() {
        return Strings.isEmpty(userImageUrl) ? null : userImageUrl;
    }

    public String[] getComments() {
        return comments;
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /**
     * Returns 0 because the object writes no file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly, since Parcel fields are read back
     * by position. writeValue stores a type tag before each boxed number, so a null Long, Integer
     * or Double survives the round trip as null rather than becoming 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.type);
        dest.writeValue(this.userId);
        dest.writeValue(this.points);
        dest.writeValue(this.calories);
        dest.writeValue(this.steps);
        dest.writeValue(this.minutes);
        dest.writeString(this.displayName);
        dest.writeValue(this.state);
        dest.writeString(this.service);
        dest.writeValue(this.distance);
        dest.writeValue(this.timeStamp);
        dest.writeValue(this.clubId);
        dest.writeString(this.content);
        dest.writeString(this.day);
        dest.writeString(this.userImageUrl);
        // writeStringArray records a null array as a length of -1, and createStringArray turns
        // that back into null.
        dest.writeStringArray(this.comments);
        dest.writeValue(this.commentsCount);
        dest.writeString(this.remoteUrl);
    }

    /**
     * Gson can use this no-arg constructor when it builds instances from JSON.
     */
    public MyActivity() {
    }

    /**
     * Package-private so that MyActivityCreator can call it. Each readValue returns the tagged
     * value or null, and the cast must name the same boxed type that was written at that position,
     * or a ClassCastException follows.
     */
    MyActivity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.type = in.readString();
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.points = (Long) in.readValue(Long.class.getClassLoader());
        this.calories = (Integer) in.readValue(Integer.class.getClassLoader());
        this.steps = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minutes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.displayName = in.readString();
        this.state = (Integer) in.readValue(Integer.class.getClassLoader());
        this.service = in.readString();
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        this.timeStamp = (Long) in.readValue(Long.class.getClassLoader());
        this.clubId = (Long) in.readValue(Long.class.getClassLoader());
        this.content = in.readString();
        this.day = in.readString();
        this.userImageUrl = in.readString();
        this.comments = in.createStringArray();
        this.commentsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remoteUrl = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild instances. It delegates to MyActivityCreator.
     */
    public static final Creator<MyActivity> CREATOR = new MyActivityCreator();
}
