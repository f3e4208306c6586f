/*
 * Holds one user's profile, counters and notification and privacy switches as filled by Gson from
 * a JSON object, and carries that state across Android components as a Parcelable. Each field is
 * bound by its annotation to one JSON key, and the getters and setters read and replace fields
 * with no checks. writeToParcel flattens every field in one fixed order, and the Parcel
 * constructor, reached through CREATOR and UserPreferencesCreator, reads them back in that same
 * order. Boxed fields keep a null through both JSON and parcelling, while the four int fields
 * cannot.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetec.model.constant.UnitType;
import com.google.gson.annotations.SerializedName;

/**
 * Instances are mutable and unsynchronized, and every setter stores its argument as given, so a
 * negative count or an empty string is kept and parcelled unchanged.
 */
public class UserPreferences implements Parcelable, Model {

    /**
     * Android looks up this public static field by name when it rebuilds a UserPreferences from a
     * Parcel, so it must keep this name and stay non-null; the work is passed to
     * UserPreferencesCreator, which calls the protected Parcel constructor.
     */
    public static final Parcelable.Creator<UserPreferences> CREATOR = new UserPreferencesCreator();

    /**
     * A boxed Long, so a JSON object without an id key leaves it null rather than 0, and
     * writeValue keeps that null through a parcel round trip.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("display_name")
    private String displayName;

    /**
     * The Long counters and timestamps can be null, so unboxing one at a call site, as in long p =
     * getLifetimePoints(), throws NullPointerException when the key was missing.
     */
    @SerializedName("lifetime_points")
    private Long lifetimePoints;

    @SerializedName("updated_at")
    private Long updatedAt;

    @SerializedName("created_at")
    private Long createdAt;

    @SerializedName("bio")
    private String bio;

    @SerializedName("description")
    private String description;

    @SerializedName("thumb_url")
    private String thumbUrl;

    /**
     * Filled from the key thumbnail despite the field name; Gson goes by the annotation, so the
     * Java name can change freely but the key string must match the JSON it reads.
     */
    @SerializedName("thumbnail")
    private String thumbnailBlockUrl;

    @SerializedName("user_image")
    private String userImage;

    @SerializedName("user_image_lg")
    private String userImageLarge;

    /**
     * One of four primitive int fields, along with pointsToday, pointsThisWeek and flagScheme: a
     * missing key or a JSON null leaves it at 0, so here 0 cannot be told apart from no value,
     * unlike the boxed fields.
     */
    @SerializedName("gender")
    private int gender;

    @SerializedName("points_per_day")
    private Integer pointsPerDay;

    @SerializedName("postal_code")
    private String postalCode;

    @SerializedName("location")
    private String location;

    /**
     * The receives* flags are Booleans with three states, true, false, or null when the key was
     * absent; a test like if (getReceivesEmails()) throws on null, while Boolean.TRUE.equals(...)
     * treats null as false.
     */
    @SerializedName("receives_emails")
    private Boolean receivesEmails;

    @SerializedName("receives_suggestions_emails")
    private Boolean receivesSuggestionsEmails;

    @SerializedName("receives_leaderboard_emails")
    private Boolean receivesLeaderboardEmails;

    @SerializedName("receives_hi_five_emails")
    private Boolean receivesHiFiveEmails;

    @SerializedName("receives_announcement_emails")
    private Boolean receivesAnnouncementEmails;

    @SerializedName("receives_new_follower_emails")
    private Boolean receivesNewFollowerEmails;

    @SerializedName("receives_push")
    private Boolean receivesPush;

    @SerializedName("receives_leaderboard_push")
    private Boolean receivesLeaderboardPush;

    @SerializedName("receives_leaderboard_push_at_night")
    private Boolean receivesLeaderboardPushAtNight;

    @SerializedName("receives_new_follower_push")
    private Boolean receivesNewFollowerPush;

    @SerializedName("receives_hi_five_push")
    private Boolean receivesHiFivePush;

    @SerializedName("receives_suggestions_push")
    private Boolean receivesSuggestionsPush;

    @SerializedName("email")
    private String email;

    @SerializedName("dob")
    private String dateOfBirth;

    /**
     * Shared by two accessor pairs, getIsFollowing/setIsFollowing and getFollowing/setFollowing,
     * so a write through either pair is seen by both.
     */
    @SerializedName("is_following")
    private Boolean isFollowing;

    @SerializedName("points_today")
    private int pointsToday;

    @SerializedName("points_this_week")
    private int pointsThisWeek;

    @SerializedName("show_age")
    private Boolean showAge;

    @SerializedName("show_weight")
    private Boolean showWeight;

    @SerializedName("show_height")
    private Boolean showHeight;

    @SerializedName("allow_search")
    private Boolean allowSearch;

    @SerializedName("allow_suggestions")
    private Boolean allowSuggestions;

    @SerializedName("age")
    private Integer age;

    /**
     * Written with writeValue, so a null weight or height stays null after parcelling and does not
     * turn into 0.0.
     */
    @SerializedName("weight")
    private Double weight;

    @SerializedName("height")
    private Double height;

    @SerializedName("hi_fives_today")
    private Integer hiFivesToday;

    @SerializedName("club_count")
    private Integer clubCount;

    @SerializedName("followers_count")
    private Integer followersCount;

    @SerializedName("following_count")
    private Integer followingCount;

    @SerializedName("activity_count")
    private Integer activityCount;

    /**
     * Bound to the comments_today key, so getCommentCount returns whatever that key holds whatever
     * the broader field name suggests.
     */
    @SerializedName("comments_today")
    private Integer commentCount;

    @SerializedName("desired_units")
    private UnitType unitType;

    @SerializedName("can_hi_five")
    private Boolean canHiFive;

    @SerializedName("allow_public_message")
    private Boolean allowPublicMessage;

    @SerializedName("allow_public_comments")
    private Boolean allowPublicComments;

    @SerializedName("allow_public_hi_fives")
    private Boolean allowPublicHiFives;

    @SerializedName("receives_comments_push")
    private Boolean receivesCommentsPush;

    @SerializedName("receives_comments_emails")
    private Boolean receivesCommentsEmails;

    @SerializedName("award_count")
    private Integer awardCount;

    @SerializedName("flag_scheme")
    private int flagScheme;

    /**
     * From here on each getter returns its field and each setter overwrites it, with no copying,
     * checking or conversion; the boxed ones may return null.
     */
    public Integer getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(Integer activityCount) {
        this.activityCount = activityCount;
    }

    /**
     * Returns the age exactly as sent; nothing here derives it from dateOfBirth or keeps the two
     * consistent.
     */
    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Boolean getAllowPublicComments() {
        return allowPublicComments;
    }

    public void setAllowPublicComments(Boolean allowPublicComments) {
        this.allowPublicComments = allowPublicComments;
    }

    public Boolean getAllowPublicHiFives() {
        return allowPublicHiFives;
    }

    public void setAllowPublicHiFives(Boolean allowPublicHiFives) {
        this.allowPublicHiFives = allowPublicHiFives;
    }

    public Boolean getAllowPublicMessage() {
        return allowPublicMessage;
    }

    public void setAllowPublicMessage(Boolean allowPublicMessage) {
        this.allowPublicMessage = allowPublicMessage;
    }

    public Boolean getAllowSearch() {
        return allowSearch;
    }

    public void setAllowSearch(Boolean allowSearch) {
        this.allowSearch = allowSearch;
    }

    public Boolean getAllowSuggestions() {
        return allowSuggestions;
    }

    public void setAllowSuggestions(Boolean allowSuggestions) {
        this.allowSuggestions = allowSuggestions;
    }

    public Integer getAwardCount() {
        return awardCount;
    }

    public void setAwardCount(Integer awardCount) {
        this.awardCount = awardCount;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public Boolean getCanHiFive() {
        return canHiFive;
    }

    public void setCanHiFive(Boolean canHiFive) {
        this.canHiFive = canHiFive;
    }

    public Integer getClubCount() {
        return clubCount;
    }

    public void setClubCount(Integer clubCount) {
        this.clubCount = clubCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returns the raw JSON string; no date parsing or format check happens in this class.
     */
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns 0 when the JSON had no flag_scheme key, because the field is a primitive int.
     */
    public int getFlagScheme() {
        return flagScheme;
    }

    public void setFlagScheme(int flagScheme) {
        this.flagScheme = flagScheme;
    }

    public Integer getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(Integer followersCount) {
        this.followersCount = followersCount;
    }

    public Integer getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(Integer followingCount) {
        this.followingCount = followingCount;
    }

    /**
     * Returns the int code as received; this class gives the values no meaning and maps them to
     * nothing.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Integer getHiFivesToday() {
        return hiFivesToday;
    }

    public void setHiFivesToday(Integer hiFivesToday) {
        this.hiFivesToday = hiFivesToday;
    }

    /**
     * Returns null on an object made with the no-arg constructor and never filled from JSON or a
     * setter.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Reads the same field as getFollowing, so the two getters always return the same value.
     */
    public Boolean getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(Boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public Long getLifetimePoints() {
        return lifetimePoints;
    }

    public void setLifetimePoints(Long lifetimePoints) {
        this.lifetimePoints = lifetimePoints;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getPointsPerDay() {
        return pointsPerDay;
    }

    public void setPointsPerDay(Integer pointsPerDay) {
        this.pointsPerDay = pointsPerDay;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public Boolean getReceivesAnnouncementEmails() {
        return receivesAnnouncementEmails;
    }

    public void setReceivesAnnouncementEmails(Boolean receivesAnnouncementEmails) {
        this.receivesAnnouncementEmails = receivesAnnouncementEmails;
    }

    public Boolean getReceivesCommentsEmails() {
        return receivesCommentsEmails;
    }

    public void setReceivesCommentsEmails(Boolean receivesCommentsEmails) {
        this.receivesCommentsEmails = receivesCommentsEmails;
    }

    public Boolean getReceivesCommentsPush() {
        return receivesCommentsPush;
    }

    public void setReceivesCommentsPush(Boolean receivesCommentsPush) {
        this.receivesCommentsPush = receivesCommentsPush;
    }

    public Boolean getReceivesEmails() {
        return receivesEmails;
    }

    public void setReceivesEmails(Boolean receivesEmails) {
        this.receivesEmails = receivesEmails;
    }

    public Boolean getReceivesHiFiveEmails() {
        return receivesHiFiveEmails;
    }

    public void setReceivesHiFiveEmails(Boolean receivesHiFiveEmails) {
        this.receivesHiFiveEmails = receivesHiFiveEmails;
    }

    public Boolean getReceivesHiFivePush() {
        return receivesHiFivePush;
    }

    public void setReceivesHiFivePush(Boolean receivesHiFivePush) {
        this.receivesHiFivePush = receivesHiFivePush;
    }

    public Boolean getReceivesLeaderboardEmails() {
        return receivesLeaderboardEmails;
    }

    public void setReceivesLeaderboardEmails(Boolean receivesLeaderboardEmails) {
        this.receivesLeaderboardEmails = receivesLeaderboardEmails;
    }

    public Boolean getReceivesLeaderboardPush() {
        return receivesLeaderboardPush;
    }

    public void setReceivesLeaderboardPush(Boolean receivesLeaderboardPush) {
        this.receivesLeaderboardPush = receivesLeaderboardPush;
    }

    public Boolean getReceivesLeaderboardPushAtNight() {
        return receivesLeaderboardPushAtNight;
    }

    public void setReceivesLeaderboardPushAtNight(Boolean receivesLeaderboardPushAtNight) {
        this.receivesLeaderboardPushAtNight = receivesLeaderboardPushAtNight;
    }

    public Boolean getReceivesNewFollowerEmails() {
        return receivesNewFollowerEmails;
    }

    public void setReceivesNewFollowerEmails(Boolean receivesNewFollowerEmails) {
        this.receivesNewFollowerEmails = receivesNewFollowerEmails;
    }

    public Boolean getReceivesNewFollowerPush() {
        return receivesNewFollowerPush;
    }

    public void setReceivesNewFollowerPush(Boolean receivesNewFollowerPush) {
        this.receivesNewFollowerPush = receivesNewFollowerPush;
    }

    public Boolean getReceivesPush() {
        return receivesPush;
    }

    public void setReceivesPush(Boolean receivesPush) {
        this.receivesPush = receivesPush;
    }

    public Boolean getReceivesSuggestionsEmails() {
        return receivesSuggestionsEmails;
    }

    public void setReceivesSuggestionsEmails(Boolean receivesSuggestionsEmails) {
        this.receivesSuggestionsEmails = receivesSuggestionsEmails;
    }

    public Boolean getReceivesSuggestionsPush() {
        return receivesSuggestionsPush;
    }

    public void setReceivesSuggestionsPush(Boolean receivesSuggestionsPush) {
        this.receivesSuggestionsPush = receivesSuggestionsPush;
    }

    public Boolean getShowAge() {
        return showAge;
    }

    public void setShowAge(Boolean showAge) {
        this.showAge = showAge;
    }

    public Boolean getShowHeight() {
        return showHeight;
    }

    public void setShowHeight(Boolean showHeight) {
        this.showHeight = showHeight;
    }

    public Boolean getShowWeight() {
        return showWeight;
    }

    public void setShowWeight(Boolean showWeight) {
        this.showWeight = showWeight;
    }

    public String getThumbnailBlockUrl() {
        return thumbnailBlockUrl;
    }

    public void setThumbnailBlockUrl(String thumbnailBlockUrl) {
        this.thumbnailBlockUrl = thumbnailBlockUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * May return null, both after Gson met an unknown string and after a parcel carried the -1
     * marker.
     */
    public UnitType getUnitType() {
        return unitType;
    }

    public void setUnitType(UnitType unitType) {
        this.unitType = unitType;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    /**
     * Second name for the isFollowing field; a change through setIsFollowing shows up here too.
     */
    public Boolean getFollowing() {
        return isFollowing;
    }

    /**
     * Writes the same field as setIsFollowing, so whichever setter runs last wins.
     */
    public void setFollowing(Boolean following) {
        isFollowing = following;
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

    public String getUserImageLarge() {
        return userImageLarge;
    }

    public void setUserImageLarge(String userImageLarge) {
        this.userImageLarge = userImageLarge;
    }

    /**
     * Returns 0 because writeToParcel puts only strings, ints and boxed primitives into the parcel
     * and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A parcel stores no field names, only values in sequence, so this list and the Parcel
     * constructor must name the same fields in the same order with matching write and read
     * methods; adding a field to one list only, or at a different position, shifts every read
     * after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so both null and non-null boxed values
        // are recorded and readValue returns the same boxed type or null.
        dest.writeValue(this.id);
        // writeString records null separately from an empty string, so readString gives back null
        // for a null displayName.
        dest.writeString(this.displayName);
        dest.writeValue(this.lifetimePoints);
        dest.writeValue(this.updatedAt);
        dest.writeValue(this.createdAt);
        dest.writeString(this.bio);
        dest.writeString(this.description);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.thumbnailBlockUrl);
        dest.writeString(this.userImage);
        dest.writeString(this.userImageLarge);
        // writeInt has no null marker, which is why only primitive int fields use it; it pairs
        // with a readInt at the same position on the read side.
        dest.writeInt(this.gender);
        dest.writeValue(this.pointsPerDay);
        dest.writeString(this.postalCode);
        dest.writeString(this.location);
        dest.writeValue(this.receivesEmails);
        dest.writeValue(this.receivesSuggestionsEmails);
        dest.writeValue(this.receivesLeaderboardEmails);
        dest.writeValue(this.receivesHiFiveEmails);
        dest.writeValue(this.receivesAnnouncementEmails);
        dest.writeValue(this.receivesNewFollowerEmails);
        dest.writeValue(this.receivesPush);
        dest.writeValue(this.receivesLeaderboardPush);
        dest.writeValue(this.receivesLeaderboardPushAtNight);
        dest.writeValue(this.receivesNewFollowerPush);
        dest.writeValue(this.receivesHiFivePush);
        dest.writeValue(this.receivesSuggestionsPush);
        dest.writeString(this.email);
        dest.writeString(this.dateOfBirth);
        dest.writeValue(this.isFollowing);
        dest.writeInt(this.pointsToday);
        dest.writeInt(this.pointsThisWeek);
        dest.writeValue(this.showAge);
        dest.writeValue(this.showWeight);
        dest.writeValue(this.showHeight);
        dest.writeValue(this.allowSearch);
        dest.writeValue(this.allowSuggestions);
        dest.writeValue(this.age);
        dest.writeValue(this.weight);
        dest.writeValue(this.height);
        dest.writeValue(this.hiFivesToday);
        dest.writeValue(this.clubCount);
        dest.writeValue(this.followersCount);
        dest.writeValue(this.followingCount);
        dest.writeValue(this.activityCount);
        dest.writeValue(this.commentCount);
        // A null unitType is written as -1 and any constant as its ordinal, so the first constant
        // of UnitType writes 0 and the third writes 2. The reader turns the number back through
        // UnitType.values(), so writer and reader must see the same constant order.
        dest.writeInt(this.unitType == null ? -1 : this.unitType.ordinal());
        dest.writeValue(this.canHiFive);
        dest.writeValue(this.allowPublicMessage);
        dest.writeValue(this.allowPublicComments);
        dest.writeValue(this.allowPublicHiFives);
        dest.writeValue(this.receivesCommentsPush);
        dest.writeValue(this.receivesCommentsEmails);
        dest.writeValue(this.awardCount);
        // Last write, matched by the last read in the constructor; anything appended after it must
        // also be read after flagScheme there.
        dest.writeInt(this.flagScheme);
    }

    /**
     * Leaves every boxed field null and every int at 0; Gson can use this constructor to create an
     * instance before it sets fields from JSON.
     */
    public UserPreferences() {
    }

    /**
     * Each cast assumes the value at that position was written from a field of the same type, so
     * if this list and writeToParcel drift apart, a cast such as (Long) fails with
     * ClassCastException or a value lands silently in the wrong field.
     */
    protected UserPreferences(Parcel in) {
        // The class loader is used only when readValue has to build a Parcelable or Serializable;
        // boxed primitives are decoded without it.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.displayName = in.readString();
        this.lifetimePoints = (Long) in.readValue(Long.class.getClassLoader());
        this.updatedAt = (Long) in.readValue(Long.class.getClassLoader());
        this.createdAt = (Long) in.readValue(Long.class.getClassLoader());
        this.bio = in.readString();
        this.description = in.readString();
        this.thumbUrl = in.readString();
        this.thumbnailBlockUrl = in.readString();
        this.userImage = in.readString();
        this.userImageLarge = in.readString();
        // Matches the writeInt for gender; swapping it for readValue would misread the bytes,
        // since no type tag was written.
        this.gender = in.readInt();
        this.pointsPerDay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.postalCode = in.readString();
        this.location = in.readString();
        this.receivesEmails = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.receivesSuggestionsEmails = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.receivesLeaderboardEmails = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.receivesHiFiveEmails = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.receivesAnnouncementEmails = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.receivesNewFollowerEmails = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.receivesPush = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.receivesLeaderboardPush = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.receivesLeaderboardPushAtNight = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.receivesNewFollowerPush = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.receivesHiFivePush = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.receivesSuggestionsPush = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.email = in.readString();
        this.dateOfBirth = in.readString();
        this.isFollowing = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.pointsToday = in.readInt();
        this.pointsThisWeek = in.readInt();
        this.showAge = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.showWeight = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.showHeight = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.allowSearch = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.allowSuggestions = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.age = (Integer) in.readValue(Integer.class.getClassLoader());
        this.weight = (Double) in.readValue(Double.class.getClassLoader());
        this.height = (Double) in.readValue(Double.class.getClassLoader());
        this.hiFivesToday = (Integer) in.readValue(Integer.class.getClassLoader());
        this.clubCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.followersCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.followingCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.activityCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.commentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // -1 means null; any other number indexes UnitType.values(), so 2 gives the third
        // constant, and a number outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException.
        int tmpUnitType = in.readInt();
        this.unitType = tmpUnitType == -1 ? null : UnitType.values()[tmpUnitType];
        this.canHiFive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.allowPublicMessage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.allowPublicComments = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.allowPublicHiFives = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.receivesCommentsPush = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.receivesCommentsEmails = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.awardCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // After this read the parcel position sits just past this object's data, which matters
        // when the object is nested inside a larger parcel and other values follow it.
        this.flagScheme = in.readInt();
    }
}
