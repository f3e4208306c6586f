/*
 * Award record that can be filled in three ways: by Gson from the JSON keys in @SerializedName,
 * from a Parcel, or by copying a RealmAward. convert maps a whole Realm query result to a plain
 * list through the copying constructor. Each way sets all thirteen fields, so a new field needs
 * its own line in all three places.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetec.datasource.realm.model.RealmAward;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class Award implements Parcelable, Model {

    /**
     * Unlike Account, the id here is a String, so it is written and read with
     * writeString/readString.
     */
    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "user_id")
    private long userId;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "won")
    private boolean won;

    @SerializedName(value = "image")
    private String imageUrl;

    @SerializedName(value = "background_image")
    private String backgroundUrl;

    @SerializedName(value = "accent_color")
    private String accentColor;

    @SerializedName(value = "set")
    private String set;

    @SerializedName(value = "set_name")
    private String setName;

    @SerializedName(value = "shareable")
    private boolean shareable;

    @SerializedName(value = "share_url")
    private String shareUrl;

    @SerializedName(value = "awarded_at")
    private long awardedAt;

    @SerializedName(value = "description")
    private String description;


    /* Constructor */
    public Award() {}

    /* Getters and setters */
    public String getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }

    public long getAwardedAt() {
        return awardedAt;
    }

    public void setAwardedAt(long awardedAt) {
        this.awardedAt = awardedAt;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() { return id; }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSet() {
        return set;
    }

    public void setSet(String set) {
        this.set = set;
    }

    public String getSetName() { return setName; }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public boolean isShareable() {
        return shareable;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getUserId() { return userId; }

    public void setUserId(long userId) { this.userId = userId; }

    public boolean isWon() {
        return won;
    }

    public void setWon(boolean won) {
        this.won = won;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, userId, name, won, imageUrl, backgroundUrl, accentColor, set, setName,
     * shareable, shareUrl, awardedAt, description. Strings and longs are interleaved, so the
     * Parcel constructor must use the matching read call at each position or the values come out
     * wrong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.userId);
        dest.writeString(this.name);
        // Booleans are stored as bytes, 1 for true and 0 for false, and read back as nonzero means
        // true.
        dest.writeByte(this.won ? (byte) 1 : (byte) 0);
        dest.writeString(this.imageUrl);
        dest.writeString(this.backgroundUrl);
        dest.writeString(this.accentColor);
        dest.writeString(this.set);
        dest.writeString(this.setName);
        dest.writeByte(this.shareable ? (byte) 1 : (byte) 0);
        dest.writeString(this.shareUrl);
        dest.writeLong(this.awardedAt);
        dest.writeString(this.description);
    }

    /**
     * Reads in the same order and with the same types as writeToParcel.
     */
    protected Award(Parcel in) {
        this.id = in.readString();
        this.userId = in.readLong();
        this.name = in.readString();
        this.won = in.readByte() != 0;
        this.imageUrl = in.readString();
        this.backgroundUrl = in.readString();
        this.accentColor = in.readString();
        this.set = in.readString();
        this.setName = in.readString();
        this.shareable = in.readByte() != 0;
        this.shareUrl = in.readString();
        this.awardedAt = in.readLong();
        this.description = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling an Award.
     */
    public static final Parcelable.Creator<Award> CREATOR = new Parcelable.Creator<Award>() {
        @Override
        public Award createFromParcel(Parcel source) {
            return new Award(source);
        }

        @Override
        public Award[] newArray(int size) {
            return new Award[size];
        }
    };

    /**
     * Copies every value out of the Realm object into plain fields. The result no longer refers to
     * the Realm object, and the getters are read at the point of this call. The RealmAward must be
     * readable on the calling thread when this runs.
     */
    public Award(RealmAward award) {
        this.id = award.getId();
        this.userId = award.getUserId();
        this.name = award.getName();
        this.won = award.isWon();
        this.imageUrl = award.getImageUrl();
        this.backgroundUrl = award.getBackgroundUrl();
        this.accentColor = award.getAccentColor();
        this.set = award.getSet();
        this.setName = award.getSetName();
        this.shareable = award.isShareable();
        this.shareUrl = award.getShareUrl();
        this.awardedAt = award.getAwardedAt();
        this.description = award.getDescription();
    }

    /**
     * Builds one Award per result in iteration order. The list is presized to the result count, so
     * three results give a list of three, and an empty result gives an empty list.
     */
    public static List<Award> convert(RealmResults<RealmAward> realmAwards) {
        List<Award> awards = new ArrayList<>(realmAwards.size());
        for (RealmAward realmAward : realmAwards) {
            awards.add(new Award(realmAward));
        }
        return awards;
    }
}
