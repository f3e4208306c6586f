/*
 * Represents a club as read from JSON through the @SerializedName keys and as passed between
 * Android components in a Parcel. writeToParcel and the Parcel constructor share one field order,
 * ClubCreator calls that constructor for CREATOR, and identity rests on id alone through equals
 * and hashCode. A static MAIN instance with id 0 serves as the "Following" entry.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Club implements Parcelable {
    /**
     * Shared instance set up once in the static block below with id 0 and display name
     * "Following"; every other field keeps its default (null, 0, false). Because equals checks
     * only id, any Club with id 0 equals MAIN, and changes made through its setters are seen by
     * every holder of it.
     */
    public static final Club MAIN = new Club();

    static {
        MAIN.setId(0);
        MAIN.setDisplayName("Following");
    }

    @SerializedName("id")
    private long id;
    @SerializedName("status")
    private String status;
    @SerializedName("is_owner")
    private boolean isOwner;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("description")
    private String description;
    @SerializedName("code")
    private String code;
    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("location")
    private String location;
    @SerializedName("member_count")
    private int memberCount;
    @SerializedName("in_club")
    private boolean inClub;
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("image_url")
    private String imageUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getId() {
        return id;
    }

    /**
     * Takes an int although the field is a long, so ids set here are limited to the int range;
     * values read from JSON or a Parcel are not.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isInClub() {
        return inClub;
    }

    public void setInClub(boolean inClub) {
        this.inClub = inClub;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(status);
        // Booleans go out as single bytes, 1 for true and 0 for false, and strings may be null;
        // this order is the order the Parcel constructor must read.
        dest.writeByte(isOwner ? (byte) 1 : (byte) 0);
        dest.writeString(displayName);
        dest.writeString(description);
        dest.writeString(code);
        dest.writeString(postalCode);
        dest.writeString(location);
        dest.writeInt(memberCount);
        dest.writeByte(inClub ? (byte) 1 : (byte) 0);
        dest.writeString(thumbUrl);
        dest.writeString(imageUrl);
    }

    public static final Creator<Club> CREATOR = new ClubCreator();

    public Club() {
    }

    /**
     * Reads the twelve fields back in the order writeToParcel wrote them; any non-zero byte
     * becomes true.
     */
    protected Club(Parcel in) {
        this.id = in.readLong();
        this.status = in.readString();
        this.isOwner = in.readByte() != 0;
        this.displayName = in.readString();
        this.description = in.readString();
        this.code = in.readString();
        this.postalCode = in.readString();
        this.location = in.readString();
        this.memberCount = in.readInt();
        this.inClub = in.readByte() != 0;
        this.thumbUrl = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * Two clubs are equal when their ids match, whatever their names, counts or flags; a parcelled
     * copy with a changed memberCount still equals the original.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Club)) {
            return false;
        }

        Club club = (Club) o;

        return id == club.id;
    }

    /**
     * Casting the long id to int keeps its low 32 bits, which stays consistent with equals: equal
     * ids give equal hashes, while ids that differ only above bit 31 share a hash without being
     * equal.
     */
    @Override
    public int hashCode() {
        return (int) id;
    }
}
