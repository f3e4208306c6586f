/*
 * Holds one award as a Realm row, filled in by Gson from the server's JSON. Fields have only
 * getters, so Gson reflection or Realm set their values. A JSON key that is missing leaves the
 * Java default: null, 0 or false.
 */
package com.bratetec.datasource.realm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The stored form of an award, read from JSON by Gson (AwardsResult) and kept in Realm. Queried by
 * "userId" and "id"; the JSON keys are Award's.
 */
public class RealmAward extends RealmObject {

    /**
     * The id is a String here, while the user id and the other model ids are longs.
     */
    @SerializedName("id")
    private String id;

    /**
     * Realm queries use Java field names, so filters say "userId" and not the JSON key "user_id".
     */
    @SerializedName("user_id")
    private long userId;

    @SerializedName("name")
    private String name;

    /**
     * An award that is absent from the JSON reads as not won, because a missing key leaves false.
     */
    @SerializedName("won")
    private boolean won;

    @SerializedName("image")
    private String imageUrl;

    @SerializedName("background_image")
    private String backgroundUrl;

    @SerializedName("accent_color")
    private String accentColor;

    @SerializedName("set")
    private String set;

    @SerializedName("set_name")
    private String setName;

    @SerializedName("shareable")
    private boolean shareable;

    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("awarded_at")
    private long awardedAt;

    @SerializedName("description")
    private String description;

    public RealmAward() {
    }

    public String getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public boolean isWon() {
        return won;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public String getSet() {
        return set;
    }

    public String getSetName() {
        return setName;
    }

    public boolean isShareable() {
        return shareable;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public long getAwardedAt() {
        return awardedAt;
    }

    public String getDescription() {
        return description;
    }
}
