/*
 * Holds one user's profile. Gson fills the fields from JSON using each SerializedName key, or a
 * constructor copies them from a RealmUser or from UserPreferences, and the object travels between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor form a pair that
 * must write and read the same fields in the same order with the same types. CREATOR hands
 * unparcelling to UserCreator, which calls that constructor. Every field is mutable through its
 * getter and setter, with no validation, so counts and strings arrive exactly as the source
 * supplied them.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetec.datasource.realm.model.RealmUser;
import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {
    /**
     * Each SerializedName value is the JSON key Gson reads or writes for the field below it, so
     * renaming a Java field keeps the mapping while changing the string breaks it.
     */
    @SerializedName("award_count")
    private int awardCount;
    @SerializedName("id")
    private long id;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("verified")
    private boolean verified;
    @SerializedName("user_image")
    private String userImage;
    @SerializedName("user_image_lg")
    private String userImageLarge;
    /**
     * lifetimePoints and the two timestamps below are long while the daily and weekly counters are
     * int; the Parcel code uses writeLong or writeInt to match, so changing a field's type means
     * changing both the writer and the reader.
     */
    @SerializedName("lifetime_points")
    private long lifetimePoints;
    @SerializedName("updated_at")
    private long updatedAt;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("bio")
    private String bio;
    @SerializedName("thumb_url")
    private String thumbnailUrl;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("points_per_day")
    private int pointsPerDay;
    @SerializedName("location")
    private String location;
    @SerializedName("points_today")
    private int pointsToday;
    @SerializedName("points_this_week")
    private int pointsThisWeek;
    @SerializedName("hi_fives_today")
    private int hiFivesToday;
    @SerializedName("followers_count")
    private int followersCount;
    @SerializedName("following_count")
    private int followingCount;
    @SerializedName("comments_today")
    private int commentsToday;
    @SerializedName("bracket_id")
    private int bracketId;
    @SerializedName("bracket_label")
    private String bracketLabel;
    @SerializedName("flag_scheme")
    private int flagScheme;
    @SerializedName("shareable")
    private boolean shareable;
    /**
     * The field keeps the is prefix while its setter drops it (setSelf, and setFollowing for
     * isFollowing), so search for both names when renaming.
     */
    @SerializedName("is_self")
    private boolean isSelf;
    @SerializedName("can_hi_five")
    private boolean canHiFive;
    @SerializedName("is_following")
    private boolean isFollowing;


    public int getAwardCount() {
        return awardCount;
    }

    public void setAwardCount(int awardCount) {
        this.awardCount = awardCount;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public int getBracketId() {
        return bracketId;
    }

    public void setBracketId(int bracketId) {
        this.bracketId = bracketId;
    }

    public String getBracketLabel() {
        return bracketLabel;
    }

    public void setBracketLabel(String bracketLabel) {
        this.bracketLabel = bracketLabel;
    }

    /**
     * The getter keeps the Can from the field name, giving isCanHiFive; RealmUser exposes the same
     * name, which the RealmUser constructor calls.
     */
    public boolean isCanHiFive() {
        return canHiFive;
    }

    public void setCanHiFive(boolean canHiFive) {
        this.canHiFive = canHiFive;
    }

    public int getCommentsToday() {
        return commentsToday;
    }

    public void setCommentsToday(int commentsToday) {
        this.commentsToday = commentsToday;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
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

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getHiFivesToday() {
        return hiFivesToday;
    }

    public void setHiFivesToday(int hiFivesToday) {
        this.hiFivesToday = hiFivesToday;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public long getLifetimePoints() {
        return lifetimePoints;
    }

    public void setLifetimePoints(long lifetimePoints) {
        this.lifetimePoints = lifetimePoints;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getPointsPerDay() {
        return pointsPerDay;
    }

    public void setPointsPerDay(int pointsPerDay) {
        this.pointsPerDay = pointsPerDay;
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

    public boolean isShareable() {
        return shareable;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserImageLarge() {
        return userImageLarge;
    }

    public void setUserImageLarge(String userImageLarge) {
        this.userImageLarge = userImageLarge;
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only special content this value
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 25 fields in a fixed sequence that the Parcel constructor replays; the flags argument
     * is not used, so the output is the same in every write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.displayName);
        // Booleans go out as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
        dest.writeLong(this.lifetimePoints);
        dest.writeLong(this.updatedAt);
        dest.writeLong(this.createdAt);
        dest.writeString(this.bio);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.pointsPerDay);
        dest.writeString(this.location);
        dest.writeInt(this.pointsToday);
        dest.writeInt(this.pointsThisWeek);
        dest.writeInt(this.hiFivesToday);
        // awardCount is written here, after hiFivesToday, although it is the first declared field;
        // only the write order matters, and the constructor reads it at the same position.
        dest.writeInt(this.awardCount);
        dest.writeInt(this.followersCount);
        dest.writeInt(this.followingCount);
        dest.writeInt(this.commentsToday);
        dest.writeInt(this.bracketId);
        dest.writeString(this.bracketLabel);
        dest.writeInt(this.flagScheme);
        dest.writeByte(this.shareable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelf ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canHiFive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFollowing ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its Java default (0, false or null); Gson uses a no-argument
     * constructor when one exists, then assigns fields from JSON.
     */
    public User() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. Parcel stores no field names, so
     * if one read moves or changes type, for example a readInt where a long was written, every
     * later field gets the wrong bytes.
     */
    protected User(Parcel in) {
        this.id = in.readLong();
        this.displayName = in.readString();
        this.verified = in.readByte() != 0;
        this.lifetimePoints = in.readLong();
        this.updatedAt = in.readLong();
        this.createdAt = in.readLong();
        this.bio = in.readString();
        this.thumbnailUrl = in.readString();
        this.imageUrl = in.readString();
        this.pointsPerDay = in.readInt();
        this.location = in.readString();
        this.pointsToday = in.readInt();
        this.pointsThisWeek = in.readInt();
        this.hiFivesToday = in.readInt();
        this.awardCount = in.readInt();
        this.followersCount = in.readInt();
        this.followingCount = in.readInt();
        this.commentsToday = in.readInt();
        this.bracketId = in.readInt();
        this.bracketLabel = in.readString();
        this.flagScheme = in.readInt();
        this.shareable = in.readByte() != 0;
        this.isSelf = in.readByte() != 0;
        this.canHiFive = in.readByte() != 0;
        this.isFollowing = in.readByte() != 0;
    }

    /**
     * Android finds this public static final field named CREATOR by reflection when unparcelling a
     * User, so it must keep this exact name and these modifiers.
     */
    public static final Parcelable.Creator<User> CREATOR = new UserCreator();

    /**
     * Copies values from the RealmUser through its getters. A null argument throws
     * NullPointerException on the first call. Because values are copied rather than the object
     * kept, later changes to the RealmUser do not reach this User.
     */
    public User(RealmUser realmUser) {

        this.id = realmUser.getId();
        this.displayName = realmUser.getDisplayName();
        this.verified = realmUser.isVerified();
        this.lifetimePoints = realmUser.getLifetimePoints();
        this.updatedAt = realmUser.getUpdatedAt();
        this.createdAt = realmUser.getCreatedAt();
        this.bio =  realmUser.getBio();
        this.thumbnailUrl = realmUser.getThumbnailUrl();
        this.imageUrl = realmUser.getImageUrl();
        this.pointsPerDay = realmUser.getPointsPerDay();
        this.location = realmUser.getLocation();
        this.pointsToday = realmUser.getPointsToday();
        this.pointsThisWeek = realmUser.getPointsThisWeek();
        this.hiFivesToday = realmUser.getHiFivesToday();
        this.awardCount = realmUser.getAwardCount();
        this.followersCount = realmUser.getFollowersCount();
        this.followingCount = realmUser.getFollowingCount();
        this.commentsToday = realmUser.getCommentsToday();
        this.bracketId = realmUser.getBracketId();
        this.bracketLabel = realmUser.getBracketLabel();
        this.flagScheme = realmUser.getFlagScheme();
        this.shareable = realmUser.isShareable();
        this.isSelf = realmUser.isSelf();
        this.canHiFive = realmUser.isCanHiFive();
        this.isFollowing = realmUser.isFollowing();
    }

    /**
     * Fills a subset of fields from stored preferences. verified, commentsToday, bracketId,
     * bracketLabel, shareable, isSelf, canHiFive and isFollowing are not read and stay at false, 0
     * or null, so a User built here reports, for example, isSelf() as false.
     */
    public User(UserPreferences userPreferences) {
        this.id = userPreferences.getId();
        this.displayName = userPreferences.getDisplayName();
        this.lifetimePoints = userPreferences.getLifetimePoints();
        this.updatedAt = userPreferences.getUpdatedAt();
        this.createdAt = userPreferences.getCreatedAt();
        this.bio =  userPreferences.getBio();
        // The preferences getters have different names: getThumbUrl supplies thumbnailUrl and
        // getUserImage supplies imageUrl, while the userImage field stays null.
        this.thumbnailUrl = userPreferences.getThumbUrl();
        this.imageUrl = userPreferences.getUserImage();
        this.pointsPerDay = userPreferences.getPointsPerDay();
        this.location = userPreferences.getLocation();
        this.pointsToday = userPreferences.getPointsToday();
        this.pointsThisWeek = userPreferences.getPointsThisWeek();
        this.hiFivesToday = userPreferences.getHiFivesToday();
        this.awardCount = userPreferences.getAwardCount();
        this.followersCount = userPreferences.getFollowersCount();
        this.followingCount = userPreferences.getFollowingCount();
        this.flagScheme = userPreferences.getFlagScheme();
    }

    /**
     * Builds a debug string in which string values sit in single quotes; a null string prints as
     * null inside them, for example bio='null'.
     */
    @Override
    public String toString() {
        return "User{" +
                "awardCount=" + awardCount +
                ", id=" + id +
                ", displayName='" + displayName + '\'' +
                ", verified=" + verified +

                ", lifetimePoints=" + lifetimePoints +
                ", updatedAt=" + updatedAt +
                ", createdAt=" + createdAt +
                ", bio='" + bio + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", pointsPerDay=" + pointsPerDay +
                ", location='" + location + '\'' +
                ", pointsToday=" + pointsToday +
                ", pointsThisWeek=" + pointsThisWeek +
                ", hiFivesToday=" + hiFivesToday +

                ", followersCount=" + followersCount +
                ", followingCount=" + followingCount +
                ", commentsToday=" + commentsToday +
                ", bracketId=" + bracketId +
                ", bracketLabel='" + bracketLabel + '\'' +
                ", flagScheme=" + flagScheme +
                ", shareable=" + shareable +
                ", isSelf=" + isSelf +
                ", canHiFive=" + canHiFive +
                ", isFollowing=" + isFollowing +
                '}';
    }
}
