/*
 * Holds one club roster entry read from JSON by Gson and passed between components as a Parcel.
 * writeToParcel and the Parcel constructor handle all thirteen fields in one shared order, and
 * RosterCreator calls that constructor. The two booleans travel as single bytes. The getters and
 * setters read and write the fields directly, with no checks or conversion.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Club roster member mapped from the JSON keys in the SerializedName annotations. Unlike Player, id is a
 * String here and userId and clubId are ints.
 */
public class Roster implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("bio")
    private String bio;
    @SerializedName("flag_scheme")
    private int flagScheme;
    @SerializedName("location")
    private String location;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("club_id")
    private int clubId;
    /**
     * Primitive, so it is false when the JSON omits is_owner. canHiFive behaves the same way.
     */
    @SerializedName("is_owner")
    private boolean isOwner;
    @SerializedName("hi_fives_today")
    private int hiFivesToday;

    @SerializedName("display_name")
    private String displayName;
    @SerializedName("can_hi_five")
    private boolean canHiFive;
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("status")
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getClubId() {
        return clubId;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public int getHiFivesToday() {
        return hiFivesToday;
    }

    public void setHiFivesToday(int hiFivesToday) {
        this.hiFivesToday = hiFivesToday;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isCanHiFive() {
        return canHiFive;
    }

    public void setCanHiFive(boolean canHiFive) {
        this.canHiFive = canHiFive;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must stay identical to Roster(Parcel), since values are read back by
     * position. Inserting a field in one place only would misalign every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.bio);
        dest.writeInt(this.flagScheme);
        dest.writeString(this.location);
        dest.writeInt(this.userId);
        dest.writeInt(this.clubId);
        // Writes the boolean as byte 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(this.isOwner ? (byte) 1 : (byte) 0);
        dest.writeInt(this.hiFivesToday);
        dest.writeString(this.displayName);
        dest.writeByte(this.canHiFive ? (byte) 1 : (byte) 0);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.status);
    }

    public Roster() {
    }

    /**
     * Reads the fields in the same order as writeToParcel. A null string written there comes back
     * as null here.
     */
    protected Roster(Parcel in) {
        this.id = in.readString();
        this.code = in.readString();
        this.bio = in.readString();
        this.flagScheme = in.readInt();
        this.location = in.readString();
        this.userId = in.readInt();
        this.clubId = in.readInt();
        this.isOwner = in.readByte() != 0;
        this.hiFivesToday = in.readInt();
        this.displayName = in.readString();
        this.canHiFive = in.readByte() != 0;
        this.thumbUrl = in.readString();
        this.status = in.readString();
    }

    /**
     * Android finds this field by name to rebuild Roster objects. It delegates to RosterCreator.
     */
    public static final Parcelable.Creator<Roster> CREATOR = new RosterCreator();
}
