/*
 * Defines the locally stored form of a user profile, holding the same values as the domain User in
 * fields that Gson fills from JSON keys given by their @SerializedName annotations. Each public
 * getter and setter delegates to a realmGet$ or realmSet$ accessor rather than touching its field.
 * The accessors are overridable instance methods, so a Realm proxy subclass that replaces them
 * changes every public read and write at once. A second constructor copies a User field by field
 * through the same setters. Equality and hashing depend only on id and updatedAt.
 */
package com.bratetec.datasource.realm.model;

import com.bratetec.model.User;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.RealmUserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implementing the proxy interface makes the realmGet$ and realmSet$ accessors the single path to
 * the stored values. In a plain instance those accessors just read and write the Java fields
 * below.
 */
public class RealmUser extends RealmObject implements RealmUserRealmProxyInterface {

    /**
     * Gson writes these annotated fields directly by reflection during JSON parsing, so parsed
     * values skip the realmSet$ accessors; a field added without an annotation is matched to JSON
     * by its Java name instead.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("verified")
    private boolean verified;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("lifetime_points")
    private long lifetimePoints;

    /**
     * Together with id, this value decides equals and hashCode, so two snapshots of one user taken
     * at different update times compare as different objects.
     */
    @SerializedName("updated_at")
    private long updatedAt;

    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("bio")
    private String bio;

    @SerializedName("thumb_url")
    private String thumbnailUrl;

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

    @SerializedName("award_count")
    private int awardCount;

    @SerializedName("followers_count")
    private int followersCount;

    @SerializedName("following_count")
    private int followingCount;

    /**
     * The JSON key is_following maps to a field whose public accessors are named isFollowing and
     * setFollowing, not getIsFollowing.
     */
    @SerializedName("is_following")
    private boolean isFollowing;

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
     * Exposed as isSelf and setSelf; the constructor that takes a User fills it from User.isSelf.
     */
    @SerializedName("is_self")
    private boolean isSelf;

    @SerializedName("can_hi_five")
    private boolean canHiFive;

    /**
     * Each public getter and setter below forwards to the matching realmGet$ or realmSet$ method.
     * Code that reads the private field directly would skip any override of those accessors.
     */
    public int getAwardCount() {
        return realmGet$awardCount();
    }

    public void setAwardCount(final int awardCount) {
        realmSet$awardCount(awardCount);
    }

    public String getBio() {
        return realmGet$bio();
    }

    public void setBio(final String bio) {
        realmSet$bio(bio);
    }

    public int getBracketId() {
        return realmGet$bracketId();
    }

    public void setBracketId(final int bracketId) {
        realmSet$bracketId(bracketId);
    }

    public String getBracketLabel() {
        return realmGet$bracketLabel();
    }

    public void setBracketLabel(final String bracketLabel) {
        realmSet$bracketLabel(bracketLabel);
    }

    public boolean isCanHiFive() {
        return realmGet$canHiFive();
    }

    public void setCanHiFive(final boolean canHiFive) {
        realmSet$canHiFive(canHiFive);
    }

    public int getCommentsToday() {
        return realmGet$commentsToday();
    }

    public void setCommentsToday(final int commentsToday) {
        realmSet$commentsToday(commentsToday);
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(final long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getDisplayName() {
        return realmGet$displayName();
    }

    public void setDisplayName(final String displayName) {
        realmSet$displayName(displayName);
    }

    public int getFlagScheme() {
        return realmGet$flagScheme();
    }

    public void setFlagScheme(final int flagScheme) {
        realmSet$flagScheme(flagScheme);
    }

    public int getFollowersCount() {
        return realmGet$followersCount();
    }

    public void setFollowersCount(final int followersCount) {
        realmSet$followersCount(followersCount);
    }

    public int getFollowingCount() {
        return realmGet$followingCount();
    }

    public void setFollowingCount(final int followingCount) {
        realmSet$followingCount(followingCount);
    }

    public int getHiFivesToday() {
        return realmGet$hiFivesToday();
    }

    public void setHiFivesToday(final int hiFivesToday) {
        realmSet$hiFivesToday(hiFivesToday);
    }

    /**
     * Identity of the user; equals and hashCode combine it with updatedAt.
     */
    public long getId() {
        return realmGet$id();
    }

    public void setId(final long id) {
        realmSet$id(id);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(final String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public boolean isFollowing() {
        return realmGet$isFollowing();
    }

    /**
     * Writes the field behind the is_following key; the setter's name drops the "is" prefix that
     * the field carries.
     */
    public void setFollowing(final boolean following) {
        realmSet$isFollowing(following);
    }

    public boolean isSelf() {
        return realmGet$isSelf();
    }

    /**
     * Writes the isSelf field through its accessor, like the other setters.
     */
    public void setSelf(final boolean self) {
        realmSet$isSelf(self);
    }

    public long getLifetimePoints() {
        return realmGet$lifetimePoints();
    }

    public void setLifetimePoints(final long lifetimePoints) {
        realmSet$lifetimePoints(lifetimePoints);
    }

    public String getLocation() {
        return realmGet$location();
    }

    public void setLocation(final String location) {
        realmSet$location(location);
    }

    public int getPointsPerDay() {
        return realmGet$pointsPerDay();
    }

    public void setPointsPerDay(final int pointsPerDay) {
        realmSet$pointsPerDay(pointsPerDay);
    }

    public int getPointsThisWeek() {
        return realmGet$pointsThisWeek();
    }

    public void setPointsThisWeek(final int pointsThisWeek) {
        realmSet$pointsThisWeek(pointsThisWeek);
    }

    public int getPointsToday() {
        return realmGet$pointsToday();
    }

    public void setPointsToday(final int pointsToday) {
        realmSet$pointsToday(pointsToday);
    }

    public boolean isShareable() {
        return realmGet$shareable();
    }

    public void setShareable(final boolean shareable) {
        realmSet$shareable(shareable);
    }

    public String getThumbnailUrl() {
        return realmGet$thumbnailUrl();
    }

    public void setThumbnailUrl(final String thumbnailUrl) {
        realmSet$thumbnailUrl(thumbnailUrl);
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(final long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public boolean isVerified() {
        return realmGet$verified();
    }

    public void setVerified(final boolean verified) {
        realmSet$verified(verified);
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference is equal without reading any fields.
        if (this == o) return true;
        // The instanceof check lets a subclass instance, such as a proxy, equal a plain RealmUser
        // with the same values; null also fails here and yields false.
        if (!(o instanceof RealmUser)) return false;

        final RealmUser realmUser = (RealmUser) o;

        // Values are read through the accessors, not the fields, so an overriding subclass
        // supplies the values that are compared.
        if (realmGet$id() != realmUser.realmGet$id()) return false;
        // Only id and updatedAt are compared; any difference in display name, points or counts is
        // ignored. For example, id 7 with updatedAt 100 equals another id 7 with updatedAt 100
        // even if their bios differ.
        if (realmGet$updatedAt() != realmUser.realmGet$updatedAt()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves. For id 0x100000002,
        // id >>> 32 is 1 and the XOR gives 0x100000003, which the int cast cuts to 3.
        int result = (int) (realmGet$id() ^ (realmGet$id() >>> 32));
        // Mixes in updatedAt the same way with the usual factor of 31. Continuing the example with
        // updatedAt 5, the result is 31 * 3 + 5 = 98. Because this uses the same two fields as
        // equals, equal objects always hash alike.
        result = 31 * result + (int) (realmGet$updatedAt() ^ (realmGet$updatedAt() >>> 32));
        return result;
    }

    public RealmUser() {
        // Managed proxies need their Realm context set up before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies every profile value from a domain User into a new instance. A null user throws
     * NullPointerException on the first getter call.
     */
    public RealmUser(final User user) {
        // The context is set up before any realmSet$ call, so an overriding accessor already has
        // what it needs when the copy below starts.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each value is written through its realmSet$ accessor rather than assigned to the field.
        // String values are copied by reference.
        realmSet$id(user.getId());
        realmSet$displayName(user.getDisplayName());
        realmSet$verified(user.isVerified());
        realmSet$lifetimePoints(user.getLifetimePoints());
        realmSet$updatedAt(user.getUpdatedAt());
        realmSet$createdAt(user.getCreatedAt());
        realmSet$bio(user.getBio());
        realmSet$thumbnailUrl(user.getThumbnailUrl());
        realmSet$imageUrl(user.getImageUrl());
        realmSet$pointsPerDay(user.getPointsPerDay());
        realmSet$location(user.getLocation());
        realmSet$pointsToday(user.getPointsToday());
        realmSet$pointsThisWeek(user.getPointsThisWeek());
        realmSet$hiFivesToday(user.getHiFivesToday());
        realmSet$awardCount(user.getAwardCount());
        realmSet$followersCount(user.getFollowersCount());
        realmSet$followingCount(user.getFollowingCount());
        realmSet$commentsToday(user.getCommentsToday());
        realmSet$bracketId(user.getBracketId());
        realmSet$bracketLabel(user.getBracketLabel());
        realmSet$flagScheme(user.getFlagScheme());
        realmSet$shareable(user.isShareable());
        realmSet$isSelf(user.isSelf());
        realmSet$canHiFive(user.isCanHiFive());
        // The is_following value is the last one copied; the order of these assignments does not
        // change the result, since each writes a different field.
        realmSet$isFollowing(user.isFollowing());
    }

    /**
     * The realmGet$ accessors below return the Java fields as they are, with no defaulting. Unset
     * strings come back null and unset numbers come back zero.
     */
    @Override
    public int realmGet$awardCount() {
        return awardCount;
    }

    @Override
    public String realmGet$bio() {
        return bio;
    }

    @Override
    public int realmGet$bracketId() {
        return bracketId;
    }

    @Override
    public String realmGet$bracketLabel() {
        return bracketLabel;
    }

    @Override
    public boolean realmGet$canHiFive() {
        return canHiFive;
    }

    @Override
    public int realmGet$commentsToday() {
        return commentsToday;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public int realmGet$flagScheme() {
        return flagScheme;
    }

    @Override
    public int realmGet$followersCount() {
        return followersCount;
    }

    @Override
    public int realmGet$followingCount() {
        return followingCount;
    }

    @Override
    public int realmGet$hiFivesToday() {
        return hiFivesToday;
    }

    /**
     * Read by getId, equals and hashCode, so an override changes identity everywhere at once.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public boolean realmGet$isFollowing() {
        return isFollowing;
    }

    @Override
    public boolean realmGet$isSelf() {
        return isSelf;
    }

    @Override
    public long realmGet$lifetimePoints() {
        return lifetimePoints;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public int realmGet$pointsPerDay() {
        return pointsPerDay;
    }

    @Override
    public int realmGet$pointsThisWeek() {
        return pointsThisWeek;
    }

    @Override
    public int realmGet$pointsToday() {
        return pointsToday;
    }

    @Override
    public boolean realmGet$shareable() {
        return shareable;
    }

    @Override
    public String realmGet$thumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Read by getUpdatedAt and also by equals and hashCode.
     */
    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public boolean realmGet$verified() {
        return verified;
    }

    /**
     * The realmSet$ accessors below are plain field assignments with no checks. Negative counts or
     * null strings are stored as given.
     */
    @Override
    public void realmSet$awardCount(final int awardCount) {
        this.awardCount = awardCount;
    }

    @Override
    public void realmSet$bio(final String bio) {
        this.bio = bio;
    }

    @Override
    public void realmSet$bracketId(final int bracketId) {
        this.bracketId = bracketId;
    }

    @Override
    public void realmSet$bracketLabel(final String bracketLabel) {
        this.bracketLabel = bracketLabel;
    }

    @Override
    public void realmSet$canHiFive(final boolean canHiFive) {
        this.canHiFive = canHiFive;
    }

    @Override
    public void realmSet$commentsToday(final int commentsToday) {
        this.commentsToday = commentsToday;
    }

    @Override
    public void realmSet$createdAt(final long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$displayName(final String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void realmSet$flagScheme(final int flagScheme) {
        this.flagScheme = flagScheme;
    }

    @Override
    public void realmSet$followersCount(final int followersCount) {
        this.followersCount = followersCount;
    }

    @Override
    public void realmSet$followingCount(final int followingCount) {
        this.followingCount = followingCount;
    }

    @Override
    public void realmSet$hiFivesToday(final int hiFivesToday) {
        this.hiFivesToday = hiFivesToday;
    }

    /**
     * Sets the id read by equals and hashCode. Changing it on an instance that sits in a HashSet
     * or HashMap key moves it to a different hash bucket.
     */
    public void realmSet$id(final long id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$isFollowing(final boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    @Override
    public void realmSet$isSelf(final boolean isSelf) {
        this.isSelf = isSelf;
    }

    @Override
    public void realmSet$lifetimePoints(final long lifetimePoints) {
        this.lifetimePoints = lifetimePoints;
    }

    @Override
    public void realmSet$location(final String location) {
        this.location = location;
    }

    @Override
    public void realmSet$pointsPerDay(final int pointsPerDay) {
        this.pointsPerDay = pointsPerDay;
    }

    @Override
    public void realmSet$pointsThisWeek(final int pointsThisWeek) {
        this.pointsThisWeek = pointsThisWeek;
    }

    @Override
    public void realmSet$pointsToday(final int pointsToday) {
        this.pointsToday = pointsToday;
    }

    @Override
    public void realmSet$shareable(final boolean shareable) {
        this.shareable = shareable;
    }

    @Override
    public void realmSet$thumbnailUrl(final String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Like id, changing this after the object is placed in a hashed collection changes its hash
     * code and its equality.
     */
    @Override
    public void realmSet$updatedAt(final long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Last of the setters, and like the others a single assignment.
     */
    @Override
    public void realmSet$verified(final boolean verified) {
        this.verified = verified;
    }
}
