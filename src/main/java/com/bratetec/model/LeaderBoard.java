/*
 * Holds one leaderboard entry as Gson maps it. Boxed Long and Integer fields keep a missing JSON
 * key as null instead of zero. The class implements the empty Model interface and Parcelable. The
 * boxed fields go through writeValue and readValue, which record a type tag and allow null, while
 * strings use writeString. The Parcel constructor must read the thirteen fields in the order
 * writeToParcel writes them.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LeaderBoard implements Parcelable, Model {

    /**
     * Boxed, so a missing key can be told apart from 0; any caller that unboxes it must handle
     * null.
     */
    @SerializedName("user_id")
    private Long userId;
    @SerializedName("id")
    private String id;
    @SerializedName("granularity")
    private String granularity;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("flavor")
    private String flavor;
    @SerializedName("user_image")
    private String userImageUrl;
    @SerializedName("segment")
    private String segment;
    @SerializedName("value")
    private Integer value;
    @SerializedName("label")
    private String label;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("group_id")
    private Long groupId;
    @SerializedName("points")
    private Long points;
    @SerializedName("order")
    private Integer order;
    public final static Parcelable.Creator<LeaderBoard> CREATOR = new Creator<LeaderBoard>() {


        public LeaderBoard createFromParcel(Parcel in) {
            return new LeaderBoard(in);
        }

        public LeaderBoard[] newArray(int size) {
            return (new LeaderBoard[size]);
        }

    };

    public LeaderBoard() {
    }

    /**
     * Package-private, so only code in this package, CREATOR among it, builds from a Parcel. Each
     * readValue returns the boxed object or null, and the cast restores the field type; for
     * example, a null userId was written as a null tag and reads back as null, not 0.
     */
    LeaderBoard(Parcel in) {
        this.userId = ((Long) in.readValue((Long.class.getClassLoader())));
        this.id = in.readString();
        this.granularity = in.readString();
        this.displayName = in.readString();
        this.flavor = in.readString();
        this.userImageUrl = in.readString();
        this.segment = in.readString();
        this.value = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.label = in.readString();
        this.groupName = in.readString();
        this.groupId = ((Long) in.readValue((Long.class.getClassLoader())));
        this.points = ((Long) in.readValue((Long.class.getClassLoader())));
        this.order = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGranularity() {
        return granularity;
    }

    public void setGranularity(String granularity) {
        this.granularity = granularity;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFlavor() {
        return flavor;
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getPoints() {
        return points;
    }

    public void setPoints(Long points) {
        this.points = points;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, so a null userId makes the round trip as
        // null; writeLong would need an unboxed value and fail on null.
        dest.writeValue(userId);
        dest.writeString(id);
        dest.writeString(granularity);
        dest.writeString(displayName);
        dest.writeString(flavor);
        dest.writeString(userImageUrl);
        dest.writeString(segment);
        dest.writeValue(value);
        dest.writeString(label);
        dest.writeString(groupName);
        dest.writeValue(groupId);
        dest.writeValue(points);
        // This is the last field written, and the constructor reads order last too, which keeps
        // the thirteen-step sequence aligned.
        dest.writeValue(order);
    }

}
