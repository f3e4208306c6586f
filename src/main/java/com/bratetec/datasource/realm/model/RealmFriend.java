/*
 * Holds one user profile as a Realm-persistable object that Gson fills from JSON through the
 * @SerializedName keys. Every public getter and setter routes through a realmGet$ or realmSet$
 * accessor, so the same calls work on a plain instance and on a Realm-managed proxy subclass that
 * overrides those accessors. equals and hashCode use the same seven values (id, display name, bio,
 * description, both image URLs and identifier) and ignore the rest. Follow flags, points,
 * location, gender and timestamps therefore never affect equality. Because both methods read
 * through the accessors, a proxy and a plain copy holding the same seven values compare equal and
 * hash alike.
 */
package com.bratetec.datasource.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmFriendRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 友達情報のモデル
 */
public class RealmFriend extends RealmObject implements RealmFriendRealmProxyInterface {
    /**
     * Numeric user id, compared first in equals and folded into the first step of hashCode.
     */
    @SerializedName("id")
    private long id;

    /**
     * identifier is the one compared String without a null guard, so equals and hashCode need this
     * object's identifier to be non-null.
     */
    @SerializedName("identifier")
    private String identifier;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("description")
    private String description;

    @SerializedName("bio")
    private String bio;

    @SerializedName("location")
    private String location;

    /**
     * gender is a raw int; no mapping to named values is made here.
     */
    @SerializedName("gender")
    private int gender;

    @SerializedName("verified")
    private boolean verified;

    @SerializedName("allow_public_message")
    private boolean allowPublicMessage;

    /**
     * createdAt and updatedAt are raw longs; their unit is whatever the JSON sends, and nothing
     * here converts them.
     */
    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("updated_at")
    private long updatedAt;

    /**
     * JSON user_image fills thumbnailUrl and user_image_lg fills imageUrl, so the Java names do
     * not match the keys; changing an annotation value breaks parsing, but renaming a field does
     * not.
     */
    @SerializedName("user_image")
    private String thumbnailUrl;

    @SerializedName("user_image_lg")
    private String imageUrl;

    /**
     * Field isFollowing maps to is_following; its bean pair is isFollowing() and setFollowing(),
     * while the accessor keeps the field name, realmGet$isFollowing.
     */
    @SerializedName("is_following")
    private boolean isFollowing;

    @SerializedName("is_self")
    private boolean isSelf;

    /**
     * followerUserId and followingUserId are separate from id and take no part in equality.
     */
    @SerializedName("follower_user_id")
    private long followerUserId;

    @SerializedName("following_user_id")
    private long followingUserId;

    /**
     * lifetimePoints is a long while pointsPerDay is an int, so only the lifetime total can exceed
     * the int range.
     */
    @SerializedName("lifetime_points")
    private long lifetimePoints;

    @SerializedName("points_per_day")
    private int pointsPerDay;

    /**
     * Kept as a String, so leading zeros and non-digit characters in a postal code survive.
     */
    @SerializedName("postal_code")
    private String postalCode;

    /**
     * Plain objects from new or from Gson skip the branch; only a proxy subclass instance passes
     * the test and is given its context before accessors run.
     */
    public RealmFriend() {
        // Realm proxy instances need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * プロフィールメッセージを他人へ開示可能かどうかを返す
     * @return プロフィールメッセージを他人へ開示可能かどうか
     */
    public boolean isAllowPublicMessage() {
        // Getters call the realmGet$ accessor rather than the field, since on a managed proxy the
        // field itself is never filled and would read as false, 0 or null.
        return this.realmGet$allowPublicMessage();
    }

    /**
     * プロフィールメッセージを他人へ開示可能かどうかを設定する
     * @param allowPublicMessage プロフィールメッセージを他人へ開示可能かどうか
     */
    public void setAllowPublicMessage(boolean allowPublicMessage) {
        // Setters go through realmSet$ so a managed proxy writes to storage, which Realm allows
        // only inside a write transaction; on a plain instance the call just assigns the field.
        this.realmSet$allowPublicMessage(allowPublicMessage);
    }

    /**
     * プロフィールメッセージを返す
     * @return プロフィールメッセージ
     */
    public String getBio() {
        return this.realmGet$bio();
    }

    /**
     * プロフィールメッセージを設定する
     * @param bio プロフィールメッセージ
     */
    public void setBio(String bio) {
        this.realmSet$bio(bio);
    }

    /**
     * 作成日時を返す
     * @return 作成日時
     */
    public long getCreatedAt() {
        return this.realmGet$createdAt();
    }

    /**
     * 作成日時を設定する
     * @param createdAt 作成日時
     */
    public void setCreatedAt(long createdAt) {
        this.realmSet$createdAt(createdAt);
    }

    /**
     * プロフィールメッセージ(説明)を返す
     * @return プロフィールメッセージ(説明)
     */
    public String getDescription() {
        return this.realmGet$description();
    }

    /**
     * プロフィールメッセージ(説明)を設定する
     * @param description プロフィールメッセージ(説明)
     */
    public void setDescription(String description) {
        this.realmSet$description(description);
    }

    /**
     * 表示名を返す
     * @return 表示名
     */
    public String getDisplayName() {
        return this.realmGet$displayName();
    }

    /**
     * 表示名を設定する
     * @param displayName 表示名
     */
    public void setDisplayName(String displayName) {
        this.realmSet$displayName(displayName);
    }

    /**
     * フォロワーのユーザIDを返す
     * @return フォロワーのユーザID
     */
    public long getFollowerUserId() {
        return this.realmGet$followerUserId();
    }

    /**
     * フォロワーのユーザIDを設定する
     * @param followerUserId フォロワーのユーザID
     */
    public void setFollowerUserId(long followerUserId) {
        this.realmSet$followerUserId(followerUserId);
    }

    /**
     * フォロー対象のユーザIDを返す
     * @return フォロー対象のユーザID
     */
    public long getFollowingUserId() {
        return this.realmGet$followingUserId();
    }

    /**
     * フォロー対象のユーザIDを設定する
     * @param followingUserId フォロー対象のユーザID
     */
    public void setFollowingUserId(long followingUserId) {
        this.realmSet$followingUserId(followingUserId);
    }

    /**
     * 性別を返す
     * @return 性別
     */
    public int getGender() {
        return this.realmGet$gender();
    }

    /**
     * 性別を設定する
     * @param gender 性別
     */
    public void setGender(int gender) {
        this.realmSet$gender(gender);
    }

    /**
     * ユーザIDを返す
     * @return ユーザID
     */
    public long getId() {
        return this.realmGet$id();
    }

    /**
     * ユーザIDを設定する
     * @param id ユーザID
     */
    public void setId(long id) {
        this.realmSet$id(id);
    }

    /**
     * ユーザ識別子を返す
     * @return ユーザ識別子
     */
    public String getIdentifier() {
        return this.realmGet$identifier();
    }

    /**
     * ユーザ識別子を設定する
     * @param identifier ユーザ識別子
     */
    public void setIdentifier(String identifier) {
        this.realmSet$identifier(identifier);
    }

    /**
     * 画像URLを返す
     * @return 画像URL
     */
    public String getImageUrl() {
        return this.realmGet$imageUrl();
    }

    /**
     * 画像URLを設定する
     * @param imageUrl 画像URL
     */
    public void setImageUrl(String imageUrl) {
        this.realmSet$imageUrl(imageUrl);
    }

    /**
     * ログインユーザにフォローされているかどうかを返す
     * @return ログインユーザにフォローされているかどうか
     */
    public boolean isFollowing() {
        // Bean tools see isFollowing() and setFollowing() as the single property following.
        return this.realmGet$isFollowing();
    }

    /**
     * ログインユーザにフォローされているかどうかを設定する
     * @param following ログインユーザにフォローされているかどうか
     */
    public void setFollowing(boolean following) {
        this.realmSet$isFollowing(following);
    }

    /**
     * ログインユーザが自分自身かどうかを返す
     * @return ログインユーザが自分自身かどうか
     */
    public boolean isSelf() {
        // Same naming as following: isSelf() and setSelf() form the property self.
        return this.realmGet$isSelf();
    }

    /**
     * ログインユーザが自分自身かどうかを設定する
     * @param self ログインユーザが自分自身かどうか
     */
    public void setSelf(boolean self) {
        this.realmSet$isSelf(self);
    }

    /**
     * 累計ポイント数を返す
     * @return 累計ポイント数
     */
    public long getLifetimePoints() {
        return this.realmGet$lifetimePoints();
    }

    /**
     * 累計ポイント数を設定する
     * @param lifetimePoints 累計ポイント数
     */
    public void setLifetimePoints(long lifetimePoints) {
        this.realmSet$lifetimePoints(lifetimePoints);
    }

    /**
     * 場所を返す
     * @return 場所
     */
    public String getLocation() {
        return this.realmGet$location();
    }

    /**
     * 場所を設定する
     * @param location 場所
     */
    public void setLocation(String location) {
        this.realmSet$location(location);
    }

    /**
     * 1日あたりのポイント数を返す
     * @return 1日あたりのポイント数
     */
    public int getPointsPerDay() {
        return this.realmGet$pointsPerDay();
    }

    /**
     * 1日あたりのポイント数を設定する
     * @param pointsPerDay 1日あたりのポイント数
     */
    public void setPointsPerDay(int pointsPerDay) {
        this.realmSet$pointsPerDay(pointsPerDay);
    }

    /**
     * 郵便番号を返す
     * @return 郵便番号
     */
    public String getPostalCode() {
        return this.realmGet$postalCode();
    }

    /**
     * 郵便番号を設定する
     * @param postalCode 郵便番号
     */
    public void setPostalCode(String postalCode) {
        this.realmSet$postalCode(postalCode);
    }

    /**
     * サムネイル画像URLを返す
     * @return サムネイル画像URL
     */
    public String getThumbnailUrl() {
        return this.realmGet$thumbnailUrl();
    }

    /**
     * サムネイル画像URLを設定する
     * @param thumbnailUrl サムネイル画像URL
     */
    public void setThumbnailUrl(String thumbnailUrl) {
        this.realmSet$thumbnailUrl(thumbnailUrl);
    }

    /**
     * 更新日時を返す
     * @return 更新日時
     */
    public long getUpdatedAt() {
        return this.realmGet$updatedAt();
    }

    /**
     * 更新日時を設定する
     * @param updatedAt 更新日時
     */
    public void setUpdatedAt(long updatedAt) {
        this.realmSet$updatedAt(updatedAt);
    }

    /**
     * 認証済みユーザかどうかを返す
     * @return 認証済みユーザかどうか
     */
    public boolean isVerified() {
        return this.realmGet$verified();
    }

    /**
     * 認証済みユーザかどうかを設定する
     * @param verified 認証済みユーザかどうか
     */
    public void setVerified(boolean verified) {
        this.realmSet$verified(verified);
    }

    @Override
    public boolean equals(Object o) {
        // Same reference short-circuits before any accessor call.
        if (this == o) {
            return true;
        }

        // instanceof rejects null and other types and accepts subclasses, so a Realm proxy can
        // equal a plain RealmFriend.
        if (!(o instanceof RealmFriend)) {
            return false;
        }

        RealmFriend profile = (RealmFriend) o;

        // The long ids are compared first as primitives, so a differing id exits before any String
        // work.
        if (this.realmGet$id() != profile.realmGet$id()) {
            return false;
        }

        // Each optional String is equal when both sides are null or both are equal by value; for
        // example, bio null against bio "x" returns false, and null against null passes on.
        if (this.realmGet$displayName() != null ? !this.realmGet$displayName().equals(profile.realmGet$displayName()) : profile.realmGet$displayName() != null) {
            return false;
        }

        if (this.realmGet$bio() != null ? !this.realmGet$bio().equals(profile.realmGet$bio()) : profile.realmGet$bio() != null) {
            return false;
        }

        if (this.realmGet$description() != null ? !this.realmGet$description().equals(profile.realmGet$description()) : profile.realmGet$description() != null) {
            return false;
        }

        // thumbnailUrl and imageUrl both count, so the same user with a refreshed image URL is a
        // different object for equality.
        if (this.realmGet$thumbnailUrl() != null ? !this.realmGet$thumbnailUrl().equals(profile.realmGet$thumbnailUrl()) : profile.realmGet$thumbnailUrl() != null) {
            return false;
        }

        if (this.realmGet$imageUrl() != null ? !this.realmGet$imageUrl().equals(profile.realmGet$imageUrl()) : profile.realmGet$imageUrl() != null) {
            return false;
        }

        // identifier comes last with no null check on this side: a null here throws
        // NullPointerException, while a null on the other side only yields false.
        return this.realmGet$identifier().equals(profile.realmGet$identifier());
    }

    @Override
    public int hashCode() {
        // The 64-bit id is folded by XOR of its high and low halves; id 5 hashes to 5, and id
        // 4294967297 (high 1, low 1) folds to 0.
        int result = (int) (this.realmGet$id() ^ (this.realmGet$id() >>> 32));
        // Each later value multiplies the running total by 31 and adds its hash, with 0 for null,
        // in the same order and over the same fields as equals, so equal objects hash equal.
        result = 31 * result + (this.realmGet$displayName() != null ? this.realmGet$displayName().hashCode() : 0);
        result = 31 * result + (this.realmGet$bio() != null ? this.realmGet$bio().hashCode() : 0);
        result = 31 * result + (this.realmGet$description() != null ? this.realmGet$description().hashCode() : 0);
        result = 31 * result + (this.realmGet$thumbnailUrl() != null ? this.realmGet$thumbnailUrl().hashCode() : 0);
        result = 31 * result + (this.realmGet$imageUrl() != null ? this.realmGet$imageUrl().hashCode() : 0);
        // identifier.hashCode() is unguarded, so an instance with a null identifier throws when
        // placed in a HashSet or used as a HashMap key.
        result = 31 * result + this.realmGet$identifier().hashCode();
        return result;
    }

    /**
     * The realmGet$ methods return the field as is; a managed proxy replaces them to read the
     * stored row.
     */
    @Override
    public boolean realmGet$allowPublicMessage() {
        return allowPublicMessage;
    }

    @Override
    public String realmGet$bio() {
        return bio;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public long realmGet$followerUserId() {
        return followerUserId;
    }

    @Override
    public long realmGet$followingUserId() {
        return followingUserId;
    }

    @Override
    public int realmGet$gender() {
        return gender;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$identifier() {
        return identifier;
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
    public String realmGet$postalCode() {
        return postalCode;
    }

    @Override
    public String realmGet$thumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public boolean realmGet$verified() {
        return verified;
    }

    /**
     * The realmSet$ methods assign without validation; null strings, negative counts or any gender
     * value are stored unchanged.
     */
    @Override
    public void realmSet$allowPublicMessage(boolean allowPublicMessage) {
        this.allowPublicMessage = allowPublicMessage;
    }

    @Override
    public void realmSet$bio(String bio) {
        this.bio = bio;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$displayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void realmSet$followerUserId(long followerUserId) {
        this.followerUserId = followerUserId;
    }

    @Override
    public void realmSet$followingUserId(long followingUserId) {
        this.followingUserId = followingUserId;
    }

    @Override
    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    /**
     * Writes the long id that equals compares first; changing it on an object held in a hash-based
     * collection leaves the object filed under its old hash.
     */
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$identifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$isFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    @Override
    public void realmSet$isSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    @Override
    public void realmSet$lifetimePoints(long lifetimePoints) {
        this.lifetimePoints = lifetimePoints;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$pointsPerDay(int pointsPerDay) {
        this.pointsPerDay = pointsPerDay;
    }

    @Override
    public void realmSet$postalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Setting a new thumbnail URL likewise changes equality and hashCode, since thumbnailUrl is
     * one of the compared values.
     */
    @Override
    public void realmSet$thumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * verified is not part of equals or hashCode, so changing it never alters an object's
     * equality.
     */
    @Override
    public void realmSet$verified(boolean verified) {
        this.verified = verified;
    }
}
